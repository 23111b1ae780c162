/*
 * Wraps CtAuth's pre-login request. offerNumber clears any earlier codes and calls requestPreLogin
 * with one timeout used for the connect, read and total limits. When the result code is 0 and a
 * data object is present, it keeps accessCode and gwAuth and delivers the number. loginAuth makes
 * no request and answers from those stored codes, which getRequestBodyMap also sends with appId.
 * Only offer outcomes are reported, with cost measured from startTime.
 */
package auth.telecom;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import auth.base.AuthProvider;
import auth.base.InitConfig;
import auth.base.LoginCallback;
import auth.base.LoginResult;
import auth.base.OfferNumberCallback;
import auth.base.OfferNumberResult;
import auth.base.report.AuthReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电信登录获取token及取号服务
 */
public class TelecomAuthProvider extends AuthProvider {

    public Context context;
    public String accessCode;
    public String authCode;
    public long startTime;
    /**
     * Guards the one-time CtAuth setup in init.
     */
    public boolean initialized = false;
    public String appId;

    @Override
    public Map<String, String> getRequestBodyMap() {
        // Both codes are null until an offer succeeds, and they are reset to null at the start of
        // every offer.
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("appid", appId);
        bodyMap.put("access_code", accessCode);
        bodyMap.put("auth_code", authCode);
        // Fixed source tag, the same one reportResult passes to the reporter.
        bodyMap.put("source", "10000");
        return bodyMap;
    }

    @Override
    public int init(InitConfig config) {
        // Runs on every call, before the initialized guard.
        super.init(config);

        Context context = config.context;
        String appId = config.appId;
        String telecomAppId = config.telecomAppId;
        String telecomAppSecret = config.telecomAppSecret;
        boolean traceEnabled = config.traceEnabled;

        // Only the first call initializes CtAuth. Later calls return 2 and change nothing,
        // including appId.
        if (!initialized) {
            initialized = true;
            this.context = context.getApplicationContext();
            this.appId = appId;
            // traceEnabled decides whether CtAuth gets a TelecomTraceLogger or a null logger.
            if (traceEnabled) {
                // 开启日志
                CtAuth.getInstance().init(this.context, telecomAppId, telecomAppSecret, new TelecomTraceLogger(this));
            } else {
                CtAuth.getInstance().init(this.context, telecomAppId, telecomAppSecret, null);
            }
        }

        // Same value as getISPType.
        return 2;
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

    /**
     * No request is made here. Login returns the authCode and accessCode saved by the last
     * successful offerNumber, so offerNumber must succeed first, or the login is reported as failed.
     */
    @Override
    public void loginAuth(LoginCallback callback, long timeout) {
        loginCallback = callback;
        LoginResult result = new LoginResult();
        result.data = authCode;
        // Success needs both codes to be non-empty. For example, with authCode "x" and accessCode
        // "" the result fails. No report is made here, and startTime is left unchanged.
        result.success = !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(accessCode);
        result.accessCode = accessCode;
        deliverLoginResult(result);
    }

    @Override
    public void offerNumber(final OfferNumberCallback callback, long timeout) {
        offerNumberCallback = callback;

        CtSetting setting = new CtSetting();
        // The long timeout is cast to int. A value up to Integer.MAX_VALUE passes unchanged, such
        // as 3000 becoming 3000, but larger values wrap.
        setting.setConnTimeout((int) timeout);
        setting.setReadTimeout((int) timeout);
        setting.setTotalTimeout((int) timeout);

        startTime = System.currentTimeMillis();
        // Clearing the codes first means that while the request is pending, or after it fails,
        // loginAuth reports failure instead of reusing older codes.
        accessCode = null;
        authCode = null;
        CtAuth.getInstance().requestPreLogin(setting, new ResultListener() {
            @Override
            public void onResult(String result) {
                String.format("login:%s", result);
                OfferNumberResult offerResult = new OfferNumberResult();

                // TextUtils.isEmpty is true for null as well as "", and both are reported with the
                // fixed message.
                if (TextUtils.isEmpty(result)) {
                    offerResult.success = false;
                    offerResult.message = "未知错误";
                    deliverOfferResult(offerResult);
                    reportResult(TelecomAuthProvider.this, 1, false, offerResult.message);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // optInt yields 0 when "result" is missing or not numeric, so such a reply
                        // takes the success branch and then depends on data.
                        int resultCode = obj.optInt("result");
                        offerResult.resultCode = String.valueOf(resultCode);
                        if (resultCode == 0) {
                            JSONObject data = obj.optJSONObject("data");
                            // A missing or non-object data field fails, and both codes stay null.
                            if (data == null) {
                                offerResult.success = false;
                                offerResult.message = "获取失败";
                                deliverOfferResult(offerResult);
                                reportResult(TelecomAuthProvider.this, 1, false, result);
                                return;
                            }

                            offerResult.success = true;
                            // optString gives "" for a missing key, so a data object without these
                            // keys leads loginAuth to fail later.
                            accessCode = data.optString("accessCode");
                            authCode = data.optString("gwAuth");
                            offerResult.data = data.optString("number");
                            deliverOfferResult(offerResult);
                            reportResult(TelecomAuthProvider.this, 1, true, result);
                        } else {
                            offerResult.success = false;
                            offerResult.message = obj.optString("msg");
                            deliverOfferResult(offerResult);
                            reportResult(TelecomAuthProvider.this, 1, false, result);
                        }
                    } catch (JSONException e) {
                        // Unparseable text fails, and the raw reply is reported as the message.
                        offerResult.success = false;
                        offerResult.message = "json格式错误";
                        deliverOfferResult(offerResult);
                        reportResult(TelecomAuthProvider.this, 1, false, result);
                    }
                }
            }
        });
    }

    @Override
    public int getISPType() {
        return 2;
    }

    // type 1 为取号
    public static void reportResult(TelecomAuthProvider provider, int type, boolean success, String message) {
        // Cost in milliseconds since the last offerNumber began.
        long cost = System.currentTimeMillis() - provider.startTime;
        AuthReporter.instance.report(type, provider.appId, "10000", success, message, cost);
    }
}
