package com.talvetra.biz.pop.profile.settings

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.feed.FeedBackend
import app.profile.cue.ProfileRouter
import app.profile.settings.PrivacyPolicyClickListener
import app.share.ui.ShareDialog
import app.user.CurrentUser
import app.util3.lastClickTime
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.LoginActivity
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.profile.mine.SettingNotificationActivit
import com.talvetra.biz.pop.profile.weight.FeedGuideVideoActivity
import com.talvetra.biz.pop.profile.weight.MKShareActivity
import com.talvetra.biz.pop.profile.weight.MkActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings screens against the backend stand-in: notification switches, black list, policy page, feedback; the shareable web page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var me: FeedBackend.User

    @Before
    fun setUp() {
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
    }

    @After
    fun tearDown() = FeedBackend.stop()

    private fun setting(key: String) = FeedBackend.post(me, "/popfeed/user/profile/queryUserSettings")
        .getAsJsonObject("data").getAsJsonObject("userSettingsDTO").get(key).asInt

    /** Robolectric reports system notifications off: the screen turns the server's notices off, and keeps them off. */
    @Test
    fun systemNotificationsOffTurnsNoticesOff() {
        val activity = Robolectric.buildActivity(SettingNotificationActivit::class.java).setup().get()
        val share = activity.findViewById<CheckBox>(R.id.share_allow)
        FeedBackend.idleUntil { setting("totalNotice") == 0 && setting("feedShareNotice") == 0 && !share.isChecked }
        share.performClick()
        assertFalse(share.isChecked)
    }

    @Test
    fun removingFromBlackListUnblocksOnServer() {
        val other = FeedBackend.login("13800000002", "other")
        FeedBackend.post(me, "/popfeed/user/relation/addUserRelation", "remoteUid" to other.uid, "relationType" to "8")
        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_black_list)
        FeedBackend.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.remove_black).performClick()
        FeedBackend.idleUntil { list.adapter!!.itemCount == 0 }
        val page = FeedBackend.post(me, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
            "relationType" to "8").getAsJsonObject("data").getAsJsonArray("data")
        assertEquals(0, page.size())
    }

    /** The privacy-policy row routes to /profile/mk, which loads the policy page under its title. */
    @Test
    fun policyRowOpensWebPage() {
        Thread.sleep(850) // taps closer than 800 ms to the last one (an earlier test's) are dropped
        PrivacyPolicyClickListener().onClick(null)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MkActivity::class.java, intent).setup().get()
        assertEquals(ProfileRouter.privacyPolicy, shadowOf(page.findViewById<WebView>(R.id.v_web)).lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun feedbackIsSentAndClosesThePage() {
        val activity = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        val send = activity.findViewById<View>(R.id.commit_tv)
        assertFalse(send.isEnabled)
        activity.findViewById<EditText>(R.id.mEditText).setText("photos load slowly")
        Thread.sleep(850)
        send.performClick()
        FeedBackend.idleUntil { activity.isFinishing }
        val report = Backend.store().reports.single { it["kind"] == "feedback" }
        assertEquals(me.uid, report["reporter"])
        assertEquals("photos load slowly", report["content"])
    }

    /** A send the backend can't take keeps the page open for another try. */
    @Test
    fun failedFeedbackKeepsThePageOpen() {
        val activity = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mEditText).setText("photos load slowly")
        FeedBackend.stop()
        Thread.sleep(850)
        activity.findViewById<View>(R.id.commit_tv).performClick()
        FeedBackend.idleUntil { activity.viewModel.relationRemovedLive.value == false }
        assertFalse(activity.isFinishing)
    }

    /** /profile/mkShare loads the page for me (uid before the '#'); copying the invite puts a live invite code in the link. */
    @Test
    fun shareablePageCopiesInviteLink() {
        ProfileRouter.openShare("https://pages.example/card?a=1#top", "https://pages.example/join?from=web")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MKShareActivity::class.java, intent).setup().get()
        assertEquals("https://pages.example/card?a=1&uid=${CurrentUser.getUserId2()}#top",
            shadowOf(page.findViewById<WebView>(R.id.v_web)).lastLoadedUrl)
        Thread.sleep(850)
        page.findViewById<View>(R.id.iv_share).performClick()
        FeedBackend.idleUntil { page.supportFragmentManager.findFragmentByTag("MKShareActivity")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("MKShareActivity") as ShareDialog
        Thread.sleep(850)
        sheet.requireView().findViewById<View>(R.id.copy_tv).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        FeedBackend.idleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.contains("inviteCode=") == true }
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        val code = link.substringAfter("https://pages.example/join?from=web&inviteCode=")
        val friend = FeedBackend.login("13800000002", "friend")
        assertEquals(200, FeedBackend.post(friend, "/popfeed/user/invite/joinInvite", "inviteCode" to code).get("ec").asInt)
    }

    /** /profile/SettingPage: logout, confirmed, ends the local session and opens the login page. */
    @Test
    fun confirmedLogoutSignsOutAndOpensLogin() {
        ProfileRouter.openSettings()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingActivity::class.java, app.nextStartedActivity).setup().get()
        Thread.sleep(850)
        activity.findViewById<View>(R.id.fl_settings_logout).performClick()
        FeedBackend.idleUntil { activity.supportFragmentManager.findFragmentByTag("CustomDialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("CustomDialog")!!.requireView()
            .findViewById<View>(ResourceIds.m_positive).performClick()
        FeedBackend.idleUntil { !UserManager.getInstance().isLogin }
        assertNull(UserManager.getInstance().userInfo)
        FeedBackend.idleUntil { app.peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** Battery row: 去设置 opens the system's battery exemption page; once it is granted there, the row hides on return. */
    @Test
    fun grantedBatteryExemptionHidesTheRow() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        val row = activity.findViewById<View>(R.id.fl_settings_widget_refresh)
        assertEquals(View.VISIBLE, row.visibility)
        lastClickTime = 0
        row.performClick()
        FeedBackend.idleUntil { activity.realtimeUpdateItem.view != null }
        activity.realtimeUpdateItem.requireView().findViewById<View>(R.id.tv_pop_confirm).performClick()
        FeedBackend.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        shadowOf(activity.getSystemService(android.os.PowerManager::class.java))
            .setIgnoringBatteryOptimizations(activity.packageName, true)
        controller.pause().resume()
        FeedBackend.idleUntil { row.visibility == View.GONE }
    }

    /** Guide video: a playback error (e.g. the CDN has no guide video) toasts and shows the title; the error stays unhandled for VideoView. */
    @Test
    fun guideVideoErrorToastsAndShowsTitle() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FeedGuideVideoActivity::class.java)
            .putExtra("videoUri", "file:///nonexistent/guide.mp4")
        val activity = Robolectric.buildActivity(FeedGuideVideoActivity::class.java, intent).setup().get()
        val title = activity.findViewById<View>(R.id.tv_video_guide_title)
        assertEquals(View.GONE, title.visibility)
        val video = activity.findViewById<android.widget.VideoView>(R.id.v_video)
        assertFalse(shadowOf(video).onErrorListener.onError(null, 1, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("\u89c6\u9891\u64ad\u653e\u51fa\u9519", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, title.visibility)
    }
}
