/*
 * Loads the native library "smses" when the class initializes and declares doCommand. A failed
 * load is reported through LibraryLoadReporter instead of propagating.
 */
package com.talvetra.hdata.android;

import app.core.report.loader.LibraryLoadReporter;

public class Coded {
    public static native byte[] doCommand(byte[] bArr, int i);

    static {
        try {
            System.loadLibrary("smses");
        } catch (Exception | UnsatisfiedLinkError e) {
            LibraryLoadReporter.onLoadFailed();
        }
    }
}
