/*
 * Describes what a content or menu item triggers: a type (app, URI or stub), a command with an
 * optional extra, and a list of per-PLMN entries. The string form of the type enters through
 * setType(String) and leaves through getTypeStr(), and both map the same three private XML values,
 * so any new type must be added to both. The class is serializable, and its command fields start
 * as empty strings rather than null.
 */
package com.motorola.container40.model;

import java.io.Serializable;
import java.util.List;

/**
 * Contains action command.
 *
 * @see Content
 */
public final class Action implements Serializable {
    /**
     * Prefix onto which an id is appended to form a market link.
     */
    public static final String GOOGLE_PLAY_URL = "market://details?id=";
    public static final String XML_TAG_ACTION = "action";
    public static final String XML_ATTB_COMMAND_DEFAULT = "commandDefault";
    public static final String XML_ATTB_COMMAND_DEFAULT_EXTRA = "commandDefaultExtra";
    public static final String XML_ATTB_ACTION_DEFAULT = "actionDefault";

	private static final long serialVersionUID = 4L;
	private static final String XML_VALUE_APP = "app";
	private static final String XML_VALUE_URI = "uri";
	private static final String XML_VALUE_STUB = "stub";

	private String mCommand = "";
	private String mCommandExtra = "";
	private Type mType;
    private List<Plmn> mPlmnList;

    public enum Type {
        APP(0),
        URI(1),
        STUB(2);

        private int type;

        Type (int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public Type getType() {
        return mType;
    }

    /**
     * An unrecognised string, including one that differs only in case, leaves mType unchanged
     * rather than clearing it, and a null argument throws NullPointerException from equals.
     */
    public void setType(String type) {
        if (type.equals(Action.XML_VALUE_APP))
            this.setType(Type.APP);
        else if (type.equals(Action.XML_VALUE_URI))
            this.setType(Type.URI);
        else if (type.equals(Action.XML_VALUE_STUB))
            this.setType(Type.STUB);
    }

    public void setType(Type type) {
        mType = type;
    }

    /**
     * Returns null when no type has been set.
     */
    public String getTypeStr() {
        String typeStr = null;

        if (mType == Type.APP)
            typeStr = Action.XML_VALUE_APP;
        else if (mType == Type.URI)
            typeStr = Action.XML_VALUE_URI;
        else if (mType == Type.STUB)
            typeStr = Action.XML_VALUE_STUB;

        return typeStr;
    }

    public String getCommand() {
		return mCommand;
	}

	public void setCommand(String command) {
		mCommand = command;
	}

    /**
     * Plmn corresponded to commands(App or URI)
     * @return plmn list
     */
    public List<Plmn> getPlmnList() {
        return mPlmnList;
    }

    public void setPlmnList(List<Plmn> plmnList) {
        mPlmnList = plmnList;
    }

	public String getCommandExtra() {
		return mCommandExtra;
	}

	public void setCommandExtra(String commandExtra) {
		mCommandExtra = commandExtra;
	}
}
