/*
 * Holds the about screen's background and its title and description text colors as raw strings,
 * together with the XML tag and attribute names that go with them. No value is parsed or checked
 * here, so each getter returns null until its setter has run.
 */
package com.motorola.container40.model;

/**
 * Description of the about screen's appearance.
 */
public class About {

    /**
     * XML tag name: <p/> {@code <about></about>}
     */
    public static final String XML_TAG_ABOUT = "about";
    /**
     * Each attribute name pairs with the setter of the same stem below.
     */
    public static final String XML_ATTB_DESCRIPTION_COLOR = "textDescriptionColor";
    public static final String XML_ATTB_TITLE_COLOR = "textTitleColor";
    public static final String XML_ATTB_BACKGROUND = "background";

    private String mBackground;
    private String mTextTitleColor;
    private String mTextDescriptionColor;

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String bkg) {
        mBackground = bkg;
    }

    public String getTextTitleColor() {
        return mTextTitleColor;
    }

    public void setTextTitleColor(String textTitleColor) {
        mTextTitleColor = textTitleColor;
    }

    public String getTextDescriptionColor() {
        return mTextDescriptionColor;
    }

    public void setTextDescriptionColor(String textDescriptionColor) {
        mTextDescriptionColor = textDescriptionColor;
    }
}
