// Stand-in for the maker's camera SDK preference helper (com.core.glcore, not served by any registry): the app's
// default SharedPreferences.
package com.core.glcore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtil {

    private PreferenceUtil() {
    }

    public static SharedPreferences getDefault(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
