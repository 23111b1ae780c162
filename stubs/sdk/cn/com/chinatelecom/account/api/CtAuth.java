// Stand-in for China Telecom's one-tap sign-in SDK (a sign-in service, not served): a plain stand-in. There is no carrier
// network here, so the pre-login answers a failure (a non-zero "result" with a "msg") through the listener, and the
// app falls back to SMS login.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    public static final int RESULT_NOT_AVAILABLE = -8001;

    private static final CtAuth instance = new CtAuth();

    public static CtAuth getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", RESULT_NOT_AVAILABLE);
            result.put("msg", "one-tap sign-in not available");
        } catch (JSONException ignored) {
        }
        listener.onResult(result.toString());
    }
}
