/*
 * Click action of a widget item: a command string, empty by default, and a type parsed from its
 * XML value.
 */
package com.motorola.container40.model;

/**
 * Type and command run by a click on the home-screen widget.
 */
public final class WidgetAction {
    private static final String XML_VALUE_APP = "app";
    private static final String XML_VALUE_URI = "uri";

    private String mCommand = "";
    /**
     * Null until setType receives a recognised value.
     */
    private Type mType;

    public enum Type {
        APP,
        URI
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Like Action, only the exact strings app and uri set a type.
     */
    public void setType(String type) {
        // Any other string, including null, leaves the previous type unchanged.
        if (XML_VALUE_APP.equals(type))
            mType = Type.APP;
        else if (XML_VALUE_URI.equals(type))
            mType = Type.URI;
    }
}
