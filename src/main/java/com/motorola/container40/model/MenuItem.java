/*
 * Describes one menu entry: its title, description, icon path and the Action it triggers. It also
 * carries flags for visibility, mandatory status, NFC need, and display on HD or low-resolution
 * screens. Every display flag starts true, and the NFC flag starts false, so an item with no
 * attributes set is shown everywhere and counts as mandatory. The three text and background colors
 * are static, so every MenuItem shares them rather than holding its own.
 */
package com.motorola.container40.model;

/**
 * Description of menu item detail information.
 */
public final class MenuItem {
    public static final String XML_TAG_MENU_ITEM = "menuItem";
    public static final String XML_TAG_MENU_ITEMS = "menuItems";
    public static final String XML_TAG_MENU_ITEM_UNDRAGGABLE = "menuItemUndraggable";
    public static final String XML_ATTB_DESCRIPTION = "description";
    public static final String XML_ATTB_TITLE = "title";
    public static final String XML_ATTB_ICON = "icon";
    // default menu item mandatory
    public static final String XML_ATTB_MANDATORY = "mandatory";
    public static final String XML_ATTB_NFC_REQUIRED = "nfcRequired";
    public static final String XML_ATTB_SHOW_IN_HD = "showInHD";
    public static final String XML_ATTB_SHOW_IN_LOW_RESOLUTION = "showInLowResolution";

    /**
     * These fields are static and mutable, so assigning one changes the color seen for every item,
     * and the value stays until it is reassigned.
     */
    public static String sColorText="";
    public static String sColorBgText="";
    public static String sColorBgIcon="";

    public static final String XML_ATTB_COLOR_TEXT = "colorText";
    public static final String XML_ATTB_COLOR_BG_TEXT = "colorBgText";
    public static final String XML_ATTB_COLOR_BG_ICON = "colorBgIcon";

    private String mDescription;

    private String mTitle;

    private String mIconPath;

    private boolean mIsVisible = true;

    /**
     * Defaults to true, so an item is non-mandatory only after setMandatory(false).
     */
    private boolean mIsMandatory = true;
    private boolean mIsShowInHD = true;
    private boolean mIsShowInLowResolution = true;

    /**
     * Starts false, unlike the other flags, so NFC is needed only when it is set explicitly.
     */
    private boolean mIsNFCRequired = false;
    private Action mAction;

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

    public Action getAction() {
        return mAction;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public void setIconPath(String iconPath) {
        mIconPath = iconPath;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Named setVisibility but read through isVisible; it only stores the flag.
     */
    public void setVisibility(boolean visibility) {
        mIsVisible = visibility;
    }

    public boolean isMandatory() {
        return mIsMandatory;
    }

    public void setMandatory(boolean mandatory) {
        mIsMandatory = mandatory;
    }

    public boolean isNFCRequired() {
        return mIsNFCRequired;
    }

    public void setNFCRequired(boolean isNFCRequired) {
        mIsNFCRequired = isNFCRequired;
    }
}
