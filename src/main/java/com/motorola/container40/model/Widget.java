/*
 * Plain model of the home-screen widget, filled by setters: a background, an action and a command
 * for each of the two right-hand buttons, and an ordered list of contents. Unlike the tab models
 * it is not Serializable. Contents can only be appended, and getWidgetContent hands out a new
 * array each call, so callers cannot change the stored list through it.
 */
package com.motorola.container40.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of the home-screen widget: background, contents and the two right-hand buttons.
 */
public final class Widget {
    public static final String XML_TAG_WIDGET = "widget";

    private String mBackground;
    private String mActionTopRight;
    private String mCommandTopRight;
    private String mActionBottomRight;
    private String mCommandBottomRight;
    /**
     * Starts empty rather than null, so getWidgetContent returns a zero-length array when no
     * content was added.
     */
    private List<WidgetContent> mWidgetContent = new ArrayList<WidgetContent>();

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String background) {
        mBackground = background;
    }

    public String getActionTopRight() {
        return mActionTopRight;
    }

    public void setActionTopRight(String actionTopRight) {
        mActionTopRight = actionTopRight;
    }

    public String getCommandTopRight() {
        return mCommandTopRight;
    }

    public void setCommandTopRight(String commandTopRight) {
        mCommandTopRight = commandTopRight;
    }

    public String getActionBottomRight() {
        return mActionBottomRight;
    }

    public void setActionBottomRight(String actionBottomRight) {
        mActionBottomRight = actionBottomRight;
    }

    public String getCommandBottomRight() {
        return mCommandBottomRight;
    }

    public void setCommandBottomRight(String commandBottomRight) {
        mCommandBottomRight = commandBottomRight;
    }

    /**
     * Contents keep the order of the file.
     */
    public void addWidgetContent(WidgetContent widgetContent) {
        mWidgetContent.add(widgetContent);
    }

    public WidgetContent[] getWidgetContent() {
        return mWidgetContent.toArray(new WidgetContent[mWidgetContent.size()]);
    }
}
