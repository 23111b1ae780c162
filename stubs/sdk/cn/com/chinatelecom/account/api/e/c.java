// Stand-in for China Telecom's one-tap sign-in SDK's settings store (not served): ints kept in the SDK's
// SharedPreferences.
package cn.com.chinatelecom.account.api.e;

import android.content.Context;

public class c {

    private static final String PREFS = "ct_account_api";

    public static void a(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int b(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
