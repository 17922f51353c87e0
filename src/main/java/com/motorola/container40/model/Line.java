/*
 * Serializable row model holding a layout resource id, the contents in the row, flags for which
 * screen resolutions show it, and whether NFC is needed. Every field is filled through setters
 * after construction, and items stay null until setItems is called.
 */
package com.motorola.container40.model;

import java.io.Serializable;
import java.util.List;

/**
 * A row of contents drawn with one of the line model layouts.
 */
public final class Line implements Serializable {
    public static final String XML_TAG_LINE = "line";

    private static final long serialVersionUID = 3L;

    /**
     * Stays 0 until setLayoutID is called.
     */
    private int mLayoutID;
    private List<Content> mItems;
    /**
     * As for menu items, a line is shown on every resolution unless told otherwise.
     */
    private boolean mIsShowInHD = true;
    private boolean mIsShowInLowResolution = true;
    /**
     * Defaults to false, so a row needs NFC only when told.
     */
    private boolean mIsNFCRequired = false;

    public int getLayoutID() {
        return mLayoutID;
    }

    public void setLayoutID(int layoutID) {
        mLayoutID = layoutID;
    }

    public List<Content> getItems() {
        return mItems;
    }

    public void setItems(List<Content> items) {
        mItems = items;
    }

    public boolean isShowInHD() {
        return mIsShowInHD;
    }

    public void setShowInHD(boolean isShowInHD) {
        mIsShowInHD = isShowInHD;
    }

    public boolean isShowInLowResolution() {
        return mIsShowInLowResolution;
    }

    public void setShowInLowResolution(boolean isShowInLowResolution) {
        mIsShowInLowResolution = isShowInLowResolution;
    }

    public void setNFCRequired(boolean isNFCRequired) {
        mIsNFCRequired = isNFCRequired;
    }
}
