// Stand-in for China Telecom's one-tap sign-in SDK's native crypto (a sign-in service, not served): a plain
// stand-in with no carrier keys. eneulret only Base64-encodes (the form api.a.c.a reads back); dneulret and
// guulam hand the data back as it is.
package cn.com.chinatelecom.account.api;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Helper {

    public static String guulam(Context context, String data) {
        return data;
    }

    public static String eneulret(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static byte[] dneulret(byte[] data) {
        return data;
    }
}
