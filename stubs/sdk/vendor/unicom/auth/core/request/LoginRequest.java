// Stand-in for China Unicom's one-tap sign-in SDK (a sign-in service, not served): a plain stand-in. There is no carrier
// network here, so a request answers a failure (a resultCode other than "0" with a resultMsg) through its callback, and
// the app falls back to SMS login.
package vendor.unicom.auth.core.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoginRequest {
    public static final String CODE_NOT_AVAILABLE = "1101";
    public static final String CODE_TIMEOUT = "1102";

    public CallbackHolder callbackHolder;
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public void execute(Context context, int type) {
        answer(CODE_NOT_AVAILABLE, "one-tap sign-in not available");
    }

    void answer(String code, String msg) {
        executor.shutdownNow();
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", code);
            result.put("resultMsg", msg);
            result.put("operatorType", "CU");
        } catch (JSONException ignored) {
        }
        if (callbackHolder != null) {
            callbackHolder.answer(result.toString());
        }
    }
}
