/*
 * Holds the page indicator's colors as unparsed strings: the background, the title in its normal
 * and selected states, and the foot indicator line and its underline. Each XML_ATTB_ constant
 * names the attribute for the field with the same stem. Nothing is validated, and unset fields
 * read as null.
 */
package com.motorola.container40.model;

/**
 * Description of page indicator detail infomation.
 */
public class PageIndicator {
    public final static String XML_TAG_PAGE_INDICATOR = "pageIndicator";
    public final static String XML_ATTB_BACKGROUND_COLOR = "backgroundColor";
    public final static String XML_ATTB_TITLE_COLOR = "titleColor";
    public final static String XML_ATTB_TITLE_COLOR_SELECTED = "titleColorSelected";
    public final static String XML_ATTB_FOOT_INDICATOR_LINE_COLOR = "footIndicatorLineColor";
    /**
     * The attribute value spells Underline as one word while the constant reads UNDER_LINE, so the
     * XML must use footIndicatorUnderlineColor exactly.
     */
    public final static String XML_ATTB_FOOT_INDICATOR_UNDER_LINE_COLOR = "footIndicatorUnderlineColor";

    private String mBackgroundColor;
    private String mTitleColor;
    /**
     * Kept apart from mTitleColor so the selected page's title can differ in color from the
     * others.
     */
    private String mTitleColorSelected;
    private String mFootIndicatorLineColor;
    private String mFootIndicatorUnderlineColor;

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String bkg) {
        mBackgroundColor = bkg;
    }

    public String getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(String titleColor) {
        mTitleColor = titleColor;
    }

    public String getTitleColorSelected() {
        return mTitleColorSelected;
    }

    public void setTitleColorSelected(String titleColorSelected) {
        mTitleColorSelected = titleColorSelected;
    }

    public String getFootIndicatorLineColor() {
        return mFootIndicatorLineColor;
    }

    public void setFootIndicatorLineColor(String footIndicatorLine) {
        mFootIndicatorLineColor = footIndicatorLine;
    }

    public String getFootIndicatorUnderlineColor() {
        return mFootIndicatorUnderlineColor;
    }

    public void setFootIndicatorUnderlineColor(String footIndicatorUnderline) {
        mFootIndicatorUnderlineColor = footIndicatorUnderline;
    }
}
