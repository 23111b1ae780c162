// Stand-in for the Photon push SDK's app helper (com.galravan, not served): the context PhotonPushManager.init was given,
// its package name, and the SDK's debug switch (off).
package com.galravan.photon.push.util;

import android.content.Context;

public final class AppUtil {
    public static Context context;
    public static boolean debugMode;

    public static String getPackageName() {
        return context.getPackageName();
    }
}
