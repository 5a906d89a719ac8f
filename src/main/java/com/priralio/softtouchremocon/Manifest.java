/*
 * Holds the name of the app's custom permission.
 */
package com.priralio.softtouchremocon;

public final class Manifest {

    public static final class permission {

        public static final String ONE_TOUCH = "com.priralio.permission.ONE_TOUCH";
    }
}
