// Stand-in for the Momo Rifle crash SDK, which no registry serves: init keeps the app id and hands
// uncaught exceptions to android.util.Log before passing them on to the handler that was there.
package com.mm.rifle;

import android.content.Context;
import android.util.Log;

public class Rifle {

    private static String appId;

    public static synchronized void init(Context context, String appId, boolean debug) {
        if (Rifle.appId != null) {
            return;
        }
        Rifle.appId = appId;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("Rifle", "crash in " + thread.getName() + " (app " + Rifle.appId + ")", e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
