// Stand-in for the maker's GL core SDK (com.core.glcore, not served by any registry): the camera log; it writes to logcat.
package com.core.glcore.util;

import android.util.Log;

public class Log4Cam {
    public static void e(String msg) {
        Log.e("Log4Cam", String.valueOf(msg));
    }
}
