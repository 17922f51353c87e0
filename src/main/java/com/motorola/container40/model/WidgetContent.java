/*
 * Plain model of one widget item linking an image, a description and its WidgetAction; all three
 * start null and are set one by one, and XML_TAG_CONTENT_WIDGET names its XML element.
 */
package com.motorola.container40.model;

/**
 * One item of the home-screen widget: image, description and action.
 */
public final class WidgetContent {
    public static final String XML_TAG_CONTENT_WIDGET = "contentWidget";

    private String mDescription;
    private String mImage;
    private WidgetAction mAction;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public WidgetAction getAction() {
        return mAction;
    }

    public void setAction(WidgetAction action) {
        mAction = action;
    }
}
