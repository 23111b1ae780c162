/*
 * Wraps the AuthnHelper SDK behind AuthProvider. init stores the credentials and sets up the
 * helper once, and it must run before any request, because authHelper stays null until then.
 * offerNumber and loginAuth each stamp startTime and start an asynchronous SDK call. The matching
 * TokenListener turns the JSON reply into a result, delivers it through the base class and reports
 * the outcome with the elapsed time. A successful login keeps the token, which getRequestBodyMap
 * later sends with appId.
 */
package auth.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import auth.base.AuthProvider;
import auth.base.InitConfig;
import auth.base.LoginCallback;
import auth.base.LoginResult;
import auth.base.OfferNumberCallback;
import auth.base.OfferNumberResult;
import auth.base.report.AuthReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 移动登录获取token及取号服务
 */
public class CmccAuthProvider extends AuthProvider {

    public Context context;
    public AuthnHelper authHelper;
    public String appId;
    public String appKey;
    public String appSecret;
    /**
     * Set only by a successful login and not cleared by a failed one, so after a failure it still
     * holds the previous token, or null if none.
     */
    public String token;
    /**
     * Stamped just before each SDK call and read back by reportResult when a listener fires, so
     * two overlapping requests share one start time.
     */
    public volatile long startTime;
    public boolean initialized;

    @Override
    public Map getRequestBodyMap() {
        // Before any successful login the token is null, and the map stores that null as is.
        HashMap bodyMap = new HashMap();

        bodyMap.put("token", token);
        bodyMap.put("appid", appId);
        // Fixed source tag, the same one reportResult passes to the reporter.
        bodyMap.put("source", "10086");

        return bodyMap;
    }

    @Override
    public int init(InitConfig config) {
        // Runs before the initialized guard, so the base class receives every config, even when
        // the rest of init is skipped.
        super.init(config);

        Context context = config.context;
        String appId = config.appId;
        String appKey = config.appKey;
        String appSecret = config.appSecret;

        // This check runs on every call, including after initialization, so a later call with a
        // null context, appKey or appSecret still throws.
        if (context == null || appKey == null || appSecret == null) {
            throw new IllegalStateException("check context or appId or appkey,may be null");
        }

        // 多次调用init以第一次为准
        if (!initialized) {
            // Keeps the application context, which lives as long as the process, rather than
            // whatever context the caller passed.
            this.context = context.getApplicationContext();
            initialized = true;

            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
            authHelper = AuthnHelper.getInstance(this.context);
            // Default timeout only; each request overrides it through setOverTime with its own
            // timeout.
            authHelper.setOverTime(this.config.timeout);
        }

        // Same value as getISPType.
        return 1;
    }

    @Override
    public void loginAuth(LoginCallback callback) {
        loginCallback = callback;
        loginAuth(callback, config.timeout);
    }

    @Override
    public void offerNumber(OfferNumberCallback callback) {
        offerNumberCallback = callback;
        offerNumber(callback, config.timeout);
    }

    @Override
    public void loginAuth(final LoginCallback callback, long timeout) {
        loginCallback = callback;
        // Changes the shared helper's timeout, which stays in force until the next request sets it
        // again.
        authHelper.setOverTime(timeout);
        startTime = System.currentTimeMillis();
        authHelper.loginAuth(appKey, appSecret, loginListener);
    }

    @Override
    public void offerNumber(final OfferNumberCallback callback, long timeout) {
        offerNumberCallback = callback;
        authHelper.setOverTime(timeout);
        startTime = System.currentTimeMillis();
        authHelper.getPhoneInfo(appKey, appSecret, offerNumberListener);
    }

    @Override
    public int getISPType() {
        return 1;
    }

    /**
     * Handles the offer reply as type 1. Only the code "103000" counts as success, and then
     * securityphone becomes the data. Any other code fails, including the empty string optString
     * returns when resultCode is missing.
     */
    public TokenListener offerNumberListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jObj) {
            String.format("offerNumber:%s", null == jObj ? "null" : jObj.toString());
            OfferNumberResult result = new OfferNumberResult();

            if (jObj == null) {
                result.success = false;
                result.message = "jObj is null";
                deliverOfferResult(result);
                reportResult(CmccAuthProvider.this, 1, false, result.message);
            } else {
                String resultCode = jObj.optString("resultCode");
                result.resultCode = resultCode;
                if ("103000".equals(resultCode)) {
                    result.success = true;
                    result.data = jObj.optString("securityphone");
                    deliverOfferResult(result);
                    reportResult(CmccAuthProvider.this, 1, true, jObj.toString());
                } else {
                    result.success = false;
                    result.message = jObj.optString("resultDesc");
                    // Falls back to desc when resultDesc is missing or empty.
                    if (TextUtils.isEmpty(result.message)) {
                        result.message = jObj.optString("desc");
                    }
                    deliverOfferResult(result);
                    reportResult(CmccAuthProvider.this, 1, false, jObj.toString());
                }
            }
        }
    };

    /**
     * Handles the login reply as type 2, with the same success code as the offer listener but no
     * desc fallback for the failure message.
     */
    public TokenListener loginListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jObj) {
            String.format("onGetTokenComplete:%s", null == jObj ? "null" : jObj.toString());
            LoginResult result = new LoginResult();

            if (jObj == null) {
                result.success = false;
                result.message = "jsonobject is null";
                deliverLoginResult(result);
                reportResult(CmccAuthProvider.this, 2, false, result.message);
                return;
            }

            String resultCode = jObj.optString("resultCode");
            result.resultCode = resultCode;
            //认证成功的操作
            if ("103000".equals(resultCode)) {
                result.success = true;
                String authToken = jObj.optString("token");
                result.data = authToken;
                // Saved for getRequestBodyMap, and set only on this success branch.
                token = authToken;
                deliverLoginResult(result);
                reportResult(CmccAuthProvider.this, 2, true, jObj.toString());
            } else {
                result.success = false;
                result.message = jObj.optString("resultDesc");
                deliverLoginResult(result);
                reportResult(CmccAuthProvider.this, 2, false, jObj.toString());
            }
        }

    };

    // type 1 为取号，2 为登录
    public static void reportResult(CmccAuthProvider provider, int type, boolean success, String message) {
        // Elapsed time since the last request started. For example, a startTime of 1000 and a
        // current time of 1350 give a cost of 350 ms.
        long cost = System.currentTimeMillis() - provider.startTime;
        AuthReporter.instance.report(type, provider.appId, "10086", success, message, cost);
    }
}
