package com.talvetra.biz.pop.login

import android.Manifest
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.feed.FeedBackend
import app.im.ImAuthHelper
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.R
import app.core.RequestHeaders
import app.device.util.JsonUtil
import app.login.model.logout
import app.util3.AppUtils
import app.util3.sharedPrefs
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.XApplication
import com.talvetra.biz.pop.login.bean.LoginBean
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-up, sign-in and sign-out from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // What a new process starts with: one EventBus holding this app, no user yet, ARouter on this app.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        EventBus.getDefault().register(app)
        UserManager.userManager = null
        sharedPrefs = null
        // Points the private static mContext of ARouter's internal _ARouter class at this test's
        // Application instead of the one from an earlier test.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        ARouter.openLog()
        // Discards log entries left by earlier tests.
        ShadowLog.clear()
        FeedBackend.start()
    }

    @After
    fun tearDown() {
        ImAuthHelper.logout2()
        FeedBackend.stop()
    }

    private fun tap(view: View) {
        // Both the real clock and the main looper's clock move forward 810 ms, so the guard lets
        // the tap through whichever clock it reads.
        Thread.sleep(810) // the app's fast-click guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(810))
        view.performClick()
        // Runs whatever the click posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun logIn(phone: String, code: () -> String): LoginActivity {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The privacy policy dialog appears on first launch and must be confirmed before the
        // welcome step.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)) // privacy policy
        tap(activity.findViewById(R.id.tv_next)) // welcome
        activity.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        tap(activity.findViewById(R.id.tv_next)) // one-tap: no carrier here, so phone login
        activity.findViewById<TextView>(R.id.et_phone).text = phone
        activity.findViewById<CheckBox>(R.id.cb_check).isChecked = true
        tap(activity.findViewById(R.id.tv_next))
        // The code field exists only after the app has moved to the code step.
        FeedBackend.idleUntil { activity.findViewById<View>(R.id.et_code) != null }
        // code is a lambda, so it is read only after the backend has issued the code for this
        // request.
        activity.findViewById<TextView>(R.id.et_code).text = code()
        tap(activity.findViewById(R.id.tv_next))
        return activity
    }

    @Test
    fun newUserSignsUp() {
        // The number has no account, so the nickname step is expected to follow the code step.
        val activity = logIn("13900000001") { Backend.store().smsCode("13900000001") }
        FeedBackend.idleUntil { activity.findViewById<View>(R.id.et_nickname) != null }
        activity.findViewById<TextView>(R.id.et_nickname).text = "Ann"
        tap(activity.findViewById(R.id.tv_next))
        FeedBackend.idleUntil { activity.findViewById<View>(R.id.iv_avatar) != null }
        tap(activity.findViewById(R.id.tv_next))
        assertMainStarts()

        val user = UserManager.getInstance()
        assertTrue(user.isLoginComplete)
        // Queries the backend with the uid and session the app stored, to check that the nickname
        // reached the server.
        val home = FeedBackend.post(FeedBackend.User(user.uid, user.loginInfo.sessionId),
            "/popfeed/user/relation/queryHomeInfo", "remoteUid" to user.uid).getAsJsonObject("data")
        assertEquals("Ann", home.getAsJsonObject("userAccountDTO").get("nickname").asString)
    }

    private fun assertMainStarts() {
        FeedBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so a second call would not see it
        // again.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun knownPhoneNumberLogsInToMain() {
        FeedBackend.login("13900000004", "Cy")
        logIn("13900000004") { Backend.store().smsCode("13900000004") }
        assertMainStarts()
        assertTrue(UserManager.getInstance().isLoginComplete)
    }

    /** The carrier's one-tap login gives no number here, so the SMS login takes over. */
    private fun smsLoginOnASimOf(operator: String) {
        // Sets the SIM operator code before logIn runs, so the one-tap step sees that operator.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperator(operator)
        FeedBackend.login("13900000004", "Cy")
        logIn("13900000004") { Backend.store().smsCode("13900000004") }
        assertMainStarts()
    }

    @Test
    fun aTelecomSimWithoutANumberFallsBackToTheSmsLogin() = smsLoginOnASimOf("46003")

    @Test
    fun aUnicomSimWithoutANumberFallsBackToTheSmsLogin() = smsLoginOnASimOf("46001")

    /** A session stored by an earlier run, as the process finds it when it starts again. */
    private fun storedSession(): FeedBackend.User {
        // Writes the preferences an earlier sign-in would leave: policy agreed, the user id, login
        // info keyed by uid, and empty user info; the request header session is set before
        // initNetwork.
        val me = FeedBackend.login("13900000002", "Bo")
        AppUtils.setBooleanPref(app, "app_policy_agree", true)
        AppUtils.putStringPref(app, UserManager.USER_ID_KEY, me.uid)
        AppUtils.putStringPref(app, UserManager.USER_LOGIN_INFO_KEY + me.uid,
            JsonUtil.toJson(LoginBean(me.session, "", me.uid, true, null, "Bo")))
        AppUtils.putStringPref(app, UserManager.USER_INFO_KEY + me.uid, "{}")
        RequestHeaders.sessionId = me.session
        (app as XApplication).initNetwork() // as onCreate does once the policy is agreed
        return me
    }

    @Test
    fun logoutReturnsToLogin() {
        storedSession()
        // logout is a suspend function; runBlocking waits for it to finish.
        runBlocking { logout() }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserManager.getInstance().isLogin)
        // After logout, the next started activity must be LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun wrongSmsCodeKeepsTheCodeStep() {
        // Replaces the last digit with the next one mod 10, so a code ending in 7 becomes 8 and
        // one ending in 9 becomes 0; the code is always off by one digit.
        val activity = logIn("13900000003") { Backend.store().smsCode("13900000003").let { it.dropLast(1) + (it.last() - '0' + 1) % 10 } }
        // Waits for the expected toast text after the rejected code.
        FeedBackend.idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败，请重试" }
        assertFalse(UserManager.getInstance().isLogin)
        // The code field still showing means the activity stayed on the code step.
        assertTrue(activity.findViewById<View>(R.id.et_code).isShown)
    }
}
