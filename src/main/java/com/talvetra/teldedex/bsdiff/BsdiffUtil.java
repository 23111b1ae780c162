/*
 * Loads the native bsdiff library once when the class initialises and exposes its patch routine.
 */
package com.talvetra.teldedex.bsdiff;

import androidx.annotation.Keep;

import app.device.util.AppContextHolder;
import com.getkeepsafe.relinker.ReLinker;
import d.a.n.log.Log2;

@Keep
public class BsdiffUtil {

    public static final String LIB_NAME = "bsdiff";

    static {
        try {
            System.loadLibrary(LIB_NAME);
        } catch (Throwable res) {
            try {
                ReLinker.loadLibrary(AppContextHolder.getContext(), LIB_NAME);
            } catch (Exception e) {
                Log2.errorThrowable("biz", res);
            }
        }
    }

    public native static int apply_patch(String oldApk, String patch, String newApk);

}
