// Stand-in for the maker's XEngine effect engine (com.momo.xeengine, not served by any registry): plain; keeps the context.
package com.momo.xeengine;

import android.content.Context;

public final class XEnginePreferences {

    private static Context context;

    private XEnginePreferences() {
    }

    public static void setApplicationContext(Context appContext) {
        context = appContext;
    }
}
