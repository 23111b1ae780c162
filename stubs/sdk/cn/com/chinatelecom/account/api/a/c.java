// Stand-in for China Telecom's one-tap sign-in SDK's Base64 helper (not served): decodes a Base64 string.
package cn.com.chinatelecom.account.api.a;

import android.util.Base64;

public class c {

    public static byte[] a(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
