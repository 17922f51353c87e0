/*
 * Serializable page model built from its title; the layout id and lines are set afterwards, and
 * getLines returns the stored list itself, which is null until setLines.
 */
package com.motorola.container40.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the container: its title and the lines of contents it shows.
 */
public final class Tab implements Serializable {
    public static final String XML_TAG_TAB = "tab";

    private static final long serialVersionUID = 3L;

    private String mTitle;
    private int mLayoutID;
    private List<Line> mLines;

    /**
     * The title is fixed here; no setter changes it.
     */
    public Tab(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getLayoutID() {
        return mLayoutID;
    }

    public void setLayoutID(int layoutID) {
        mLayoutID = layoutID;
    }

    public List<Line> getLines() {
        return mLines;
    }

    public void setLines(List<Line> lines) {
        mLines = lines;
    }
}
