// Stand-in for China Telecom's one-tap sign-in SDK's log store (not served): the stored log text, kept in the
// SDK's SharedPreferences.
package cn.com.chinatelecom.account.a;

import android.content.Context;

public class b {

    private static final String PREFS = "ct_account_log";

    public static String a(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("logs", "");
    }

    public static void a(Context context, String logs) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("logs", logs).apply();
    }
}
