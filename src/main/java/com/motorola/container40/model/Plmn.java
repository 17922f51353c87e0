/*
 * Records a mcc and mnc pair together with the action, command and command extra that apply to it,
 * as held in the PLMN list of an Action. Every value stays a string, so codes keep any leading
 * zeros exactly as given. The class is serializable because a serializable Action holds a list of
 * these.
 */
package com.motorola.container40.model;

import java.io.Serializable;

/**
 * Plmn, indicating at which plmn(mcc & mnc) the command will be executed.
 */
public final class Plmn implements Serializable {
    public static final String XML_TAG_PLMN = "plmn";
    public static final String XML_ATTB_MCC = "mcc";
    public static final String XML_ATTB_MNC = "mnc";
    public static final String XML_ATTB_ACTION = "action";
    public static final String XML_ATTB_COMMAND = "command";
    public static final String XML_ATTB_COMMAND_EXTRA = "commandExtra";

    private static final long serialVersionUID = 3L;

    private String mMcc;
    private String mMnc;
    /**
     * Stored as a plain string, unlike the Action object held by Content and MenuItem.
     */
    private String mAction;
    private String mCommand;
    private String mCommandExtra;

    public String getMcc() {
        return mMcc;
    }

    public void setMcc(String mcc) {
        mMcc = mcc;
    }

    public String getMnc() {
        return mMnc;
    }

    public void setMnc(String mnc) {
        mMnc = mnc;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public String getCommand() {
        return mCommand;
    }

    public void setCommand(String command) {
        mCommand = command;
    }

    public String getCommandExtra() {
        return mCommandExtra;
    }

    public void setCommandExtra(String commandExtra) {
        mCommandExtra = commandExtra;
    }
}
