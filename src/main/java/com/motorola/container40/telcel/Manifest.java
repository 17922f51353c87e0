/*
 * Declares the app's custom permission name as a string constant.
 */
package com.motorola.container40.telcel;

public final class Manifest {
    public static final class permission {
        public static final String WRAPPER="com.motorola.container40.permission.WRAPPER";
    }
}
