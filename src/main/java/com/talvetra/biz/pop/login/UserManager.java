/*
 * Holds the signed-in user's login data and profile in memory and in string preferences keyed by
 * uid, and posts login, logout and registration-complete events on the default EventBus. The
 * singleton's constructor restores state only when the uid, the login JSON and the profile JSON
 * are all stored, then subscribes to the bus. login saves the LoginBean and, for a completed
 * account, launches coroutines that fetch the profile and renew device info. The fetch either
 * stores the profile through updateUser or logs the user out. IM auth failure and kick events also
 * log out.
 */
package com.talvetra.biz.pop.login;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dd.base.im.event.AuthIMFailEvent;
import com.dd.base.im.event.IMKickEvent;
import com.google.gson.Gson;
import com.talvetra.biz.pop.login.bean.LoginBean;
import com.talvetra.biz.pop.login.event.CompleteRegistEvent;
import com.talvetra.biz.pop.login.event.LoginEvent;
import com.talvetra.biz.pop.login.event.LogoutEvent;
import com.talvetra.biz.pop.profile.mine.bean.PersonalBean;

import app.analytics.LogEventUtils;
import app.login.profile.task.CoroutineScopeHolder;
import app.login.profile.task.RenewDeviceInfoTask;
import app.login.profile.task.UserInfoFetchTask;
import app.device.util.AppContextHolder;
import app.device.util.JsonUtil;
import d.a.n.log.Log2;
import app.coroutine.CoroutineUtils;
import app.callback.Callback;
import app.util3.AppUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Keep
public class UserManager {

    public static final String TAG = UserManager.class.getSimpleName();
    public static final String USER_LOGIN_INFO_KEY = "user_login_info_key_";
    public static final String USER_INFO_KEY = "user_info_key_";
    public static final String USER_ID_KEY = "user_id_key";

    /**
     * Assigned only under the class lock in getInstance; volatile so other threads see the fully
     * built instance.
     */
    public static volatile UserManager userManager = null;

    public LoginBean loginInfo;
    public PersonalBean userInfo;
    public String uid;
    public CoroutineScopeHolder profileModel;

    public UserManager() {
        init();
    }

    /**
     * If any of the three stored strings is empty the method returns early, every field stays null
     * and isLogin reports false. Fields are assigned only after all three are found.
     */
    private void init() {
        String uid = AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_ID_KEY, "");
        Log2.debug(TAG, "init userid=>" + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        String loginInfoString = AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + uid, "");
        Log2.debug(TAG, "init loginStr=>" + loginInfoString);
        if (TextUtils.isEmpty(loginInfoString)) {
            return;
        }

        String userInfoString = AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_INFO_KEY + uid, "");
        Log2.debug(TAG, "init userStr=>" + userInfoString);
        if (TextUtils.isEmpty(userInfoString)) {
            return;
        }

        this.uid = uid;
        loginInfo = JsonUtil.fromJson(loginInfoString, LoginBean.class);
        userInfo = JsonUtil.fromJson(userInfoString, PersonalBean.class);
        onLogin();
    }

    private void onLogin() {
        try {
            // Guarded because EventBus throws when the same subscriber registers twice; any other
            // failure is ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads from each building one.
     */
    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    public LoginBean getLoginInfo() {
        return this.loginInfo;
    }

    public String getUserId() {
        return uid;
    }

    public PersonalBean getUserInfo() {
        return userInfo;
    }

    public void initUserAndDeviceFromNet() {
        // Each call replaces profileModel with a new scope, and both tasks run on it. The fetch
        // uses the uid captured here, before launch.
        CoroutineScopeHolder model = profileModel = new CoroutineScopeHolder();
        String remoteId = uid;
        Callback callback = new Callback();
        bindCallbacks(callback);
        CoroutineUtils.launch(model.getScope(), (scope, cont) -> new UserInfoFetchTask(remoteId, callback).run(cont));
        CoroutineUtils.launch(profileModel.getScope(), (scope, cont) -> new RenewDeviceInfoTask().run(cont));
    }

    public boolean isLogin() {
        Log2.debug(TAG, new StringBuilder("isLogin=>").append(loginInfo != null ? loginInfo.getUid() : "").append("||").append(this).toString());
        // Logged in means a LoginBean with a non-empty uid; a stored uid alone is not enough.
        return loginInfo != null && !TextUtils.isEmpty(loginInfo.getUid());
    }

    public boolean isLoginComplete() {
        return loginInfo != null && loginInfo.getComplete();
    }

    /**
     * 登陆
     *
     * @param bean LoginBean
     */
    public boolean login(LoginBean bean) {
        // A null bean or an empty uid returns false and leaves all state unchanged.
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return false;
        }
        this.loginInfo = bean;
        this.uid = bean.getUid();

        LogEventUtils.logEventWithParams("2-36", new Pair<>("type", bean.getHasLogin() ? "1" : "0"), new Pair<>("innersource", bean.isOnlyPhone() ? "1" : "2"));

        // The uid key is written first, then the login JSON under USER_LOGIN_INFO_KEY plus uid;
        // for uid 42 that key is user_login_info_key_42. The profile key is written later by
        // updateUser.
        AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_ID_KEY, uid);
        Log2.debug(TAG, new StringBuilder("login save uid=>").append(AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_ID_KEY, "")).toString());
        AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + uid, JsonUtil.toJson(bean));
        Log2.debug(TAG, new StringBuilder("login save loginInfo=>").append(AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + uid, "")).toString());
        EventBus.getDefault().post(new LoginEvent());

        // Profile and device sync start here only for completed accounts; for the others,
        // setLoginComplete starts them later.
        if (bean.getComplete()) {
            initUserAndDeviceFromNet();
        }

        onLogin();
        return true;
    }

    public void logout() {
        // The uid is copied before the fields are cleared so the per-user keys and the LogoutEvent
        // can still use it.
        String id = uid;
        AppUtils.removePref(AppContextHolder.getAppContext(), USER_ID_KEY);
        AppUtils.removePref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + id);
        AppUtils.removePref(AppContextHolder.getAppContext(), USER_INFO_KEY + id);
        userInfo = null;
        uid = null;
        loginInfo = null;
        EventBus.getDefault().post(new LogoutEvent().setUserId(id));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(AuthIMFailEvent event) {
        logout();
    }

    /**
     * On success the fetched profile is stored and CompleteRegistEvent is posted; on failure the
     * user is logged out. The lambdas and the method return null in place of Unit.
     */
    public Unit bindCallbacks(Callback callback) {
        callback.setOnSuccess((Function1<PersonalBean, Unit>) userInfoBean -> {
            updateUser(userInfoBean);
            EventBus.getDefault().post(new CompleteRegistEvent());
            return null;
        });
        callback.setOnFailure(throwable -> {
            logout();
            return null;
        });
        return null;
    }

    /**
     * Precondition: loginInfo is set, since it is used without a null check. The updated bean is
     * saved back under the current uid's key.
     */
    public void resetHasLogin() {
        loginInfo.setHasLogin(true);
        AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + uid, JsonUtil.toJson(loginInfo));
    }

    /**
     * Same precondition as resetHasLogin. Marks the stored login complete, then starts the profile
     * and device sync that login skipped for an incomplete account. Always returns true.
     */
    public boolean setLoginComplete() {
            loginInfo.setComplete(true);
            AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_LOGIN_INFO_KEY + uid, JsonUtil.toJson(loginInfo));
            initUserAndDeviceFromNet();
            return true;
    }

    /**
     * @param personalBean the new user info
     * @return uid is not this, then return false
     */
    public boolean updateUser(PersonalBean personalBean) {
        // Precondition: personalBean and its account DTO are non-null. An empty user id returns
        // false. The update goes ahead when no profile is held yet or the ids match, so a profile
        // for another user returns false and changes nothing.
        if (TextUtils.isEmpty(personalBean.getUserAccountDTO().getUserId())) {
            return false;
        } else if (userInfo == null || userInfo.getUserAccountDTO() == null || TextUtils.equals(userInfo.getUserAccountDTO().getUserId(), personalBean.getUserAccountDTO().getUserId())) {
            // The account DTO is also saved as Gson JSON with the bare user id as the key, apart
            // from the full profile stored under USER_INFO_KEY.
            AppUtils.putStringPref(AppContextHolder.getAppContext(), personalBean.getUserAccountDTO().getUserId(), new Gson().toJson(personalBean.getUserAccountDTO()));
            userInfo = personalBean;
            // uid and USER_ID_KEY are overwritten with the profile's id, so later per-user keys
            // use it.
            uid = personalBean.getUserAccountDTO().getUserId();
            AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_ID_KEY, uid);
            AppUtils.putStringPref(AppContextHolder.getAppContext(), USER_INFO_KEY + this.uid, JsonUtil.toJson(personalBean));
            Log2.debug(TAG, new StringBuilder("updateUser save userInfo=>").append(AppUtils.getStringPref(AppContextHolder.getAppContext(), USER_INFO_KEY + this.uid, "")).toString());
            return true;
        } else {
            return false;
        }
    }

    @Subscribe
    public void onEvent(IMKickEvent event) {
        logout();
    }


}
