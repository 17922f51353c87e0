/*
 * Pairs an image reference with an Info object and the Action it runs, as a serializable holder
 * with plain accessors. Serializing it also writes the Action and Info fields, so both of those
 * types must stay serializable.
 */
package com.motorola.container40.model;

import java.io.Serializable;

/**
 * Description of content's detail infomation.
 *
 */
public final class Content implements Serializable {
    public static final String XML_TAG_CONTENT = "content";
    public static final String XML_ATTB_IMAGE = "image";

    private static final long serialVersionUID = 3L;

    private Action mAction;
    private String mImage;
    private Info mInfo;

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public Info getInfo() {
        return mInfo;
    }

    public void setInfo(Info info) {
        mInfo = info;
    }
}
