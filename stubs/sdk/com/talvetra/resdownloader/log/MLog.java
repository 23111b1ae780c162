// Stand-in for the maker's resource-downloader log (com.talvetra.resdownloader, not served): writes to android.util.Log.
package com.talvetra.resdownloader.log;

import android.util.Log;

public class MLog {
    public static void d(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
