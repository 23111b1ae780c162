// Stand-in for China Telecom's one-tap sign-in SDK's log report request (a sign-in service, not served): a
// plain stand-in; there is no carrier network, so nothing is sent and the answer is empty (the reporter keeps
// its logs for the next attempt).
package cn.com.chinatelecom.account.a;

import android.content.Context;

public class a {

    public static String a(Context context, String url, String data) {
        return "";
    }
}
