/*
 * Drives the UniAuthManager SDK. init fills the static SdkConfig, but only while SdkConfig.appId
 * is still empty. requestLogin builds a LoginRequest with a TimeoutTask and one ResultCallback.
 * That callback parses the JSON reply and stores accessCode on success. It then routes the outcome
 * to the offer callback or, as a LoginResult, to the login callback. offerNumber always goes
 * through requestLogin, and loginAuth answers its first call from the stored accessCode and sends
 * later calls to the SDK. getRequestBodyMap sends accessCode as the token, and every outcome is
 * reported as type 1.
 */
package auth.unicom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import auth.base.AuthProvider;
import auth.base.InitConfig;
import auth.base.LoginCallback;
import auth.base.LoginResult;
import auth.base.OfferNumberCallback;
import auth.base.OfferNumberResult;
import auth.base.report.AuthReporter;

import common.util.app.info.AppInfoUtils;

import vendor.unicom.auth.core.ResultCallback;
import vendor.unicom.auth.core.UniAuthManager;
import vendor.unicom.auth.core.config.SdkConfig;
import vendor.unicom.auth.core.request.CallbackHolder;
import vendor.unicom.auth.core.request.LoginRequest;
import vendor.unicom.auth.core.request.TimeoutTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联通登录获取token及取号服务
 */
public class UnicomAuthProvider extends AuthProvider {

    public Context context;
    /**
     * Set only on a successful reply and never cleared, so a failure leaves the previous value in
     * place.
     */
    public String accessCode;
    /**
     * Stamped only by offerNumber, so login-triggered requests report cost from the last offer. If
     * no offer has run, it is 0 and the cost equals the current time in milliseconds.
     */
    public long startTime;
    public String appId;
    public boolean firstLogin = true;
    public boolean initialized = false;

    @Override
    public Map<String, String> getRequestBodyMap() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("appid", appId);
        bodyMap.put("token", accessCode);
        // Fixed source tag, the same one reportResult passes to the reporter.
        bodyMap.put("source", "10010");
        return bodyMap;
    }

    @Override
    public int init(InitConfig config) {
        // Runs on every call, before the initialized guard.
        super.init(config);

        Context context = config.context;
        String appId = config.appId;
        String unicomAppId = config.unicomAppId;
        String unicomAppKey = config.unicomAppKey;

        if (!initialized) {
            // Set before the SDK setup, so if that setup throws, later calls will not retry it.
            initialized = true;
            this.context = context.getApplicationContext();
            this.appId = appId;
            UniAuthManager manager = UniAuthManager.getInstance();
            Context appContext = this.context;
            try {
                // 联通SDK只初始化一次
                if (appContext != null && !TextUtils.isEmpty(unicomAppId) && !TextUtils.isEmpty(unicomAppKey)
                        && TextUtils.isEmpty(SdkConfig.appId)) {
                    Context applicationContext = appContext.getApplicationContext();
                    manager.context = applicationContext;
                    SdkConfig.appId = unicomAppId;
                    SdkConfig.appKey = unicomAppKey;
                    // Stays "" when the label lookup throws.
                    String appName = "";
                    try {
                        ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                                .getApplicationInfo(applicationContext.getPackageName(), 0);
                        appName = (String) applicationContext.getPackageManager().getApplicationLabel(applicationInfo);
                    } catch (Exception ignored) {
                        // 获取应用名失败时使用空字符串
                    }
                    SdkConfig.appName = appName;
                    SdkConfig.appSignature = AppInfoUtils.getAppSignature(manager.context);
                }
            } catch (Exception e) {
                // Any failure is only printed, and init still returns 3.
                e.printStackTrace();
            }
        }

        // Same value as getISPType.
        return 3;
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
    public void loginAuth(LoginCallback callback, long timeout) {
        loginCallback = callback;
        // The first call answers with the stored accessCode without contacting the SDK, failing when
        // there is none. The flag is cleared whichever branch ran.
        if (firstLogin) {
            LoginResult result = new LoginResult();
            result.data = accessCode;
            result.success = !TextUtils.isEmpty(accessCode);
            deliverLoginResult(result);
        } else {
            // false routes the outcome to the login callback through deliverResult.
            requestLogin(false,timeout);
        }
        firstLogin = false;
    }

    @Override
    public void offerNumber(OfferNumberCallback callback, long timeout) {
        offerNumberCallback = callback;
        // startTime is stamped here only; loginAuth never sets it.
        startTime = System.currentTimeMillis();
        requestLogin(true,timeout);
    }

    @Override
    public int getISPType() {
        return 3;
    }

    /**
     * Sends one SDK login request whose reply goes through the local callback. fromOffer selects
     * which of the two callbacks receives the outcome. When SdkConfig is not filled, it feeds the
     * same callback a synthetic failure reply instead.
     */
    public final void requestLogin(final boolean fromOffer, long timeout) {
        UniAuthManager manager = UniAuthManager.getInstance();
        // The long timeout is cast to int and used for both SdkConfig.timeout and the scheduled
        // TimeoutTask. Values above Integer.MAX_VALUE wrap.
        int timeoutMillis = (int) timeout;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(String result) {
                String.format("login:%s", result);
                OfferNumberResult offerResult = new OfferNumberResult();

                // Unlike the other failures, this reports the empty or null reply itself rather
                // than the message.
                if (TextUtils.isEmpty(result)) {
                    offerResult.success = false;
                    offerResult.message = "未知错误";
                    deliverResult(UnicomAuthProvider.this, offerResult, fromOffer);
                    reportResult(UnicomAuthProvider.this, 1, false, result);
                } else {
                    try {
                        JSONObject obj = new JSONObject(result);
                        String resultCode = obj.optString("resultCode");
                        offerResult.resultCode = resultCode;
                        // Compared as a string. For example, the synthetic reply's numeric 1 reads
                        // back through optString as "1" and fails, with resultMsg "sdk未初始化" as the
                        // message.
                        if ("0".equals(resultCode)) {
                            JSONObject data = obj.optJSONObject("resultData");
                            if (data == null) {
                                offerResult.success = false;
                                offerResult.message = "获取失败";
                                deliverResult(UnicomAuthProvider.this, offerResult, fromOffer);
                                reportResult(UnicomAuthProvider.this, 1, false, result);
                                return;
                            }
                            offerResult.success = true;
                            // Stored before delivery because the login branch of deliverResult
                            // reads provider.accessCode.
                            accessCode = data.optString("accessCode");
                            offerResult.data = data.optString("mobile");
                            deliverResult(UnicomAuthProvider.this, offerResult, fromOffer);
                            reportResult(UnicomAuthProvider.this, 1, true, result);
                        } else {
                            offerResult.success = false;
                            offerResult.message = obj.optString("resultMsg");
                            deliverResult(UnicomAuthProvider.this, offerResult, fromOffer);
                            reportResult(UnicomAuthProvider.this, 1, false, result);
                        }
                    } catch (JSONException e) {
                        offerResult.success = false;
                        offerResult.message = "json格式错误";
                        deliverResult(UnicomAuthProvider.this, offerResult, fromOffer);
                        reportResult(UnicomAuthProvider.this, 1, false, result);
                    }
                }
            }
        };

        // SDK已初始化时发起请求，否则直接回调未初始化
        if (manager.context != null && !TextUtils.isEmpty(SdkConfig.appId) && !TextUtils.isEmpty(SdkConfig.appKey)) {
            // SdkConfig.timeout is static, so this timeout applies to every later request until
            // the next call changes it.
            SdkConfig.timeout = timeoutMillis;
            LoginRequest request = new LoginRequest();
            Context requestContext = manager.context;
            CallbackHolder holder = new CallbackHolder();
            request.callbackHolder = holder;
            holder.callback = callback;
            try {
                // Schedules TimeoutTask for this request on the request's executor after
                // timeoutMillis, before the request is executed.
                request.executor.schedule(new TimeoutTask(request), timeoutMillis, TimeUnit.MILLISECONDS);
                request.execute(requestContext, 3);
            } catch (Exception e) {
                // An exception here is only printed.
                e.printStackTrace();
            }
        } else {
            try {
                // Built in the same shape as an SDK reply so that delivery and reporting follow
                // the normal failure path.
                JSONObject obj = new JSONObject();
                obj.put("resultCode", 1);
                obj.put("resultMsg", "sdk未初始化");
                obj.put("resultData", "");
                obj.put("traceId", "");
                obj.put("operatorType", "CU");
                callback.onResult(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The offer path passes the result unchanged. The login path keeps only the success flag and
     * uses provider.accessCode as the data, dropping the message and resultCode. For example, a
     * failure after an earlier success delivers success false with the old accessCode.
     */
    public static void deliverResult(UnicomAuthProvider provider, OfferNumberResult offerResult, boolean fromOffer) {
        if (fromOffer) {
            provider.deliverOfferResult(offerResult);
        } else {
            LoginResult loginResult = new LoginResult();
            loginResult.data = provider.accessCode;
            loginResult.success = offerResult.success;
            provider.deliverLoginResult(loginResult);
        }
    }

    // type 1 为取号
    public static void reportResult(UnicomAuthProvider provider, int type, boolean success, String message) {
        // Cost in milliseconds since the last offerNumber. For example, a startTime of 2000 and a
        // current time of 2600 report 600.
        long cost = System.currentTimeMillis() - provider.startTime;
        AuthReporter.instance.report(type, provider.appId, "10010", success, message, cost);
    }
}
