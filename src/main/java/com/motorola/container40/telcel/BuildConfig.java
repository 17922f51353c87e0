package com.motorola.container40.telcel;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
