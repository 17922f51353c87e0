/*
 * Holds the header bar's logo and background, plus the home, settings and about icons, as plain
 * string references. Each icon has a pressed variant, and only home has a disabled variant. Each
 * XML_ATTB_ constant names the attribute for the field with the same stem, so a new icon state
 * needs a constant, a field and an accessor pair together. Nothing here is validated, and unset
 * fields read as null.
 */
package com.motorola.container40.model;

/**
 * Description of header's appearance.
 */
public final class Header {
    public final static String XML_TAG_HEADER = "header";
    public final static String XML_ATTB_LOGO = "logo";
    public final static String XML_ATTB_BACKGROUND = "background";
    /**
     * These icon attribute names use underscores, unlike the camel-case names in the other model
     * classes, so the XML must spell them exactly this way.
     */
    public final static String XML_ATTB_HOME_ICON = "home_icon";
    public final static String XML_ATTB_HOME_ICON_PRESSED = "home_icon_pressed";
    public final static String XML_ATTB_HOME_ICON_DISABLED = "home_icon_disabled";
    public final static String XML_ATTB_SETTINGS_ICON = "settings_icon";
    public final static String XML_ATTB_SETTINGS_ICON_PRESSED = "settings_icon_pressed";
    public final static String XML_ATTB_ABOUT_ICON = "about_icon";
    public final static String XML_ATTB_ABOUT_ICON_PRESSED = "about_icon_pressed";

    private String mLogo;
    private String mBackground;
    private String mHomeIcon;
    private String mHomeIconPressed;
    /**
     * Only the home icon has a disabled state; the settings and about icons have none.
     */
    private String mHomeIconDisabled;
    private String mSettingsIcon;
    private String mSettingsIconPressed;
    private String mAboutIcon;
    private String mAboutIconPressed;

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public String getBackground() {
        return mBackground;
    }

    public void setBackground(String background) {
        mBackground = background;
    }

    public String getHomeIcon() {
        return mHomeIcon;
    }

    public void setHomeIcon(String homeIcon) {
        mHomeIcon = homeIcon;
    }

    public String getHomeIconPressed() {
        return mHomeIconPressed;
    }

    public void setHomeIconPressed(String homeIconPressed) {
        mHomeIconPressed = homeIconPressed;
    }

    public String getHomeIconDisabled() {
        return mHomeIconDisabled;
    }

    public void setHomeIconDisabled(String homeIconDisabled) {
        mHomeIconDisabled = homeIconDisabled;
    }

    public String getSettingsIcon() {
        return mSettingsIcon;
    }

    public void setSettingsIcon(String settingsIcon) {
        mSettingsIcon = settingsIcon;
    }

    public String getSettingsIconPressed() {
        return mSettingsIconPressed;
    }

    public void setSettingsIconPressed(String settingsIconPressed) {
        mSettingsIconPressed = settingsIconPressed;
    }

    public String getAboutIcon() {
        return mAboutIcon;
    }

    public void setAboutIcon(String aboutIcon) {
        mAboutIcon = aboutIcon;
    }

    public String getAboutIconPressed() {
        return mAboutIconPressed;
    }

    public void setAboutIconPressed(String aboutIconPressed) {
        mAboutIconPressed = aboutIconPressed;
    }
}
