/*
 * Serializable holder of an info popup's title, message and image name, all filled through setters
 * after construction; XML_TAG_INFO names the XML element for it.
 */
package com.motorola.container40.model;

import java.io.Serializable;

/**
 * Title and message shown in the popup of a content's info icon.
 */
public final class Info implements Serializable {
    public static final String XML_TAG_INFO = "info";

    /**
     * Changing serialVersionUID makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 3L;

    private String mTitle;
    private String mMessage;
    private String mImage;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setImage(String image) {
        mImage = image;
    }
}
