// Stand-in for the maker's crash-report SDK (com.mm.rifle, not served by any registry): plain; nothing is reported.
package com.mm.rifle;

import android.content.Context;

public final class Rifle {

    private Rifle() {
    }

    public static void init(Context context, String appId, boolean debug) {
    }
}
