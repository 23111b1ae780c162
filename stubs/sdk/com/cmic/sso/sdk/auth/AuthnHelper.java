// Stand-in for China Mobile's one-tap sign-in SDK (a sign-in service, not served): a plain stand-in. There is no carrier
// network here, so getting the number and logging in both answer a failure (a resultCode other than 103000) through
// the listener, and the app falls back to SMS login.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final String CODE_NOT_AVAILABLE = "200000";

    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void setOverTime(long timeout) {
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(notAvailable());
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(notAvailable());
    }

    private static JSONObject notAvailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_NOT_AVAILABLE);
            result.put("resultDesc", "one-tap sign-in not available");
            result.put("authTypeDes", "one-tap sign-in not available");
        } catch (JSONException ignored) {
        }
        return result;
    }
}
