package com.talvetra.biz.pop.profile.settings

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ResourceIds
import app.dialog.NormalPopDialog
import app.feed.FeedBackend
import app.popup.album.PhotoPickerTest
import app.profile.cue.widget.AppWidgetGuideDialog
import app.profile.cue.widget.FloatingWindowHelper
import app.profile.cue.ProfileRouter
import app.profile.settings.PrivacyPolicyClickListener
import app.share.ui.ShareDialog
import app.user.CurrentUser
import app.util3.lastClickTime
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.dd.base.weight.MBottomAlertListDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.login.LoginActivity
import com.talvetra.biz.pop.login.UserManager
import com.talvetra.biz.pop.media.album.PopSingleSelectAlbumActivity
import com.talvetra.biz.pop.profile.mine.SettingNotificationActivit
import com.talvetra.biz.pop.profile.weight.FeedGuideVideoActivity
import com.talvetra.biz.pop.profile.weight.MKShareActivity
import com.talvetra.biz.pop.profile.weight.MkActivity
import d.a.d.a.share.ShareHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

/** Settings screens against the backend stand-in: notification switches, black list, policy page, feedback; the shareable web page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set fresh by each setUp. It is the account whose server data the tests read back through
     * FeedBackend.post.
     */
    private lateinit var me: FeedBackend.User

    @Before
    fun setUp() {
        // ARouter keeps the Application of the first test run in this JVM: point it at this test's.
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(RuntimeEnvironment.getApplication())
        // The backend has to run before login, because login creates the account on it.
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
    }

    @After
    fun tearDown() = FeedBackend.stop()

    /**
     * Reads one integer switch from data.userSettingsDTO in me's settings query. For example,
     * setting("totalNotice") answers 0 once that notice is off. A missing key fails the test at
     * asInt instead of answering a default.
     */
    private fun setting(key: String) = FeedBackend.post(me, "/popfeed/user/profile/queryUserSettings")
        .getAsJsonObject("data").getAsJsonObject("userSettingsDTO").get(key).asInt

    /** Robolectric reports system notifications off: the screen turns the server's notices off, and keeps them off. */
    @Test
    fun systemNotificationsOffTurnsNoticesOff() {
        val activity = Robolectric.buildActivity(SettingNotificationActivit::class.java).setup().get()
        val share = activity.findViewById<CheckBox>(R.id.share_allow)
        // The server switches and the checkbox are updated asynchronously after setup, so the test
        // polls all three together.
        FeedBackend.idleUntil { setting("totalNotice") == 0 && setting("feedShareNotice") == 0 && !share.isChecked }
        // With system notifications off, the click must not be able to turn the box back on.
        share.performClick()
        assertFalse(share.isChecked)
    }

    @Test
    fun removingFromBlackListUnblocksOnServer() {
        val other = FeedBackend.login("13800000002", "other")
        // Puts other in me's relation list with relationType "8". The final query reads the same
        // type, so the screen should show exactly this one entry.
        FeedBackend.post(me, "/popfeed/user/relation/addUserRelation", "remoteUid" to other.uid, "relationType" to "8")
        val activity = Robolectric.buildActivity(BlackListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_black_list)
        // Checking childCount as well as itemCount makes sure the row is laid out, so
        // getChildAt(0) has a bound view to click.
        FeedBackend.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.remove_black).performClick()
        FeedBackend.idleUntil { list.adapter!!.itemCount == 0 }
        // The first page of up to 20 entries of the same relation type must be empty, which shows
        // the removal reached the server and not just the adapter.
        val page = FeedBackend.post(me, "/popfeed/user/relation/queryPageUserRelation", "index" to "0", "limit" to "20",
            "relationType" to "8").getAsJsonObject("data").getAsJsonArray("data")
        assertEquals(0, page.size())
    }

    /** The privacy-policy row routes to /profile/mk, which loads the policy page under its title. */
    @Test
    fun policyRowOpensWebPage() {
        Thread.sleep(850) // taps closer than 800 ms to the last one (an earlier test's) are dropped
        // Calls the listener directly with no view instead of tapping a settings row.
        PrivacyPolicyClickListener().onClick(null)
        // The route starts its activity on the Application. The test takes that intent and builds
        // MkActivity from it, so the page reads the same extras the router put in.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MkActivity::class.java, intent).setup().get()
        assertEquals(ProfileRouter.privacyPolicy, shadowOf(page.findViewById<WebView>(R.id.v_web)).lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun feedbackIsSentAndClosesThePage() {
        val activity = Robolectric.buildActivity(HelpFeedbackActivity::class.java).setup().get()
        val send = activity.findViewById<View>(R.id.commit_tv)
        // Send stays disabled while the text box is empty.
        assertFalse(send.isEnabled)
        activity.findViewById<EditText>(R.id.mEditText).setText("photos load slowly")
        Thread.sleep(850)
        send.performClick()
        // The page finishing is the only sign the test waits on that the send succeeded.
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
        // With the backend stopped before the tap, the send request cannot succeed.
        FeedBackend.stop()
        Thread.sleep(850)
        activity.findViewById<View>(R.id.commit_tv).performClick()
        // The view model posts false to relationRemovedLive when the send fails. That value is
        // what this test waits for.
        FeedBackend.idleUntil { activity.viewModel.relationRemovedLive.value == false }
        assertFalse(activity.isFinishing)
    }

    /** /profile/mkShare loads the page for me (uid before the '#'); copying the invite puts a live invite code in the link. */
    @Test
    fun shareablePageCopiesInviteLink() {
        ProfileRouter.openShare("https://pages.example/card?a=1#top", "https://pages.example/join?from=web")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MKShareActivity::class.java, intent).setup().get()
        // The page's uid is merged into the existing query with '&' and placed ahead of the
        // fragment. So a=1 becomes a=1&uid=<current user id>, with #top kept last.
        assertEquals("https://pages.example/card?a=1&uid=${CurrentUser.getUserId2()}#top",
            shadowOf(page.findViewById<WebView>(R.id.v_web)).lastLoadedUrl)
        Thread.sleep(850)
        page.findViewById<View>(R.id.iv_share).performClick()
        // The share sheet is a fragment tagged "MKShareActivity". Its view only exists once the
        // fragment transaction has run.
        FeedBackend.idleUntil { page.supportFragmentManager.findFragmentByTag("MKShareActivity")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("MKShareActivity") as ShareDialog
        // A second debounce wait, because the copy tap follows the share tap.
        Thread.sleep(850)
        sheet.requireView().findViewById<View>(R.id.copy_tv).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        FeedBackend.idleUntil { clipboard.primaryClip?.getItemAt(0)?.text?.contains("inviteCode=") == true }
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The code is appended to the invite link's own query with '&inviteCode='. Everything
        // after that prefix is the code.
        val code = link.substringAfter("https://pages.example/join?from=web&inviteCode=")
        val friend = FeedBackend.login("13800000002", "friend")
        // ec 200 from joinInvite for a second account shows the copied code is live on the server.
        assertEquals(200, FeedBackend.post(friend, "/popfeed/user/invite/joinInvite", "inviteCode" to code).get("ec").asInt)

        // three shares to WeChat (not installed here, so each ends in the share callback): each link carries one code
        repeat(3) {
            // Keeps the current request so the wait below notices when a new one replaces it.
            val before = ShareHelper.getInstance().pendingRequest
            lastClickTime = 0
            sheet.requireView().findViewById<View>(R.id.share_wx).performClick()
            FeedBackend.idleUntil { ShareHelper.getInstance().pendingRequest !== before }
            // Each link must carry exactly one code. A count of 2 would mean a repeated share
            // appended a code to an already coded link.
            assertEquals(1, Regex("inviteCode=").findAll(ShareHelper.getInstance().pendingRequest.targetUrl).count())
        }
    }

    /** /profile/SettingPage: logout, confirmed, ends the local session and opens the login page. */
    @Test
    fun confirmedLogoutSignsOutAndOpensLogin() {
        ProfileRouter.openSettings()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingActivity::class.java, app.nextStartedActivity).setup().get()
        Thread.sleep(850)
        activity.findViewById<View>(R.id.fl_settings_logout).performClick()
        // The logout confirmation is a fragment tagged "CustomDialog". Its positive button is
        // looked up by ResourceIds.m_positive.
        FeedBackend.idleUntil { activity.supportFragmentManager.findFragmentByTag("CustomDialog")?.view != null }
        activity.supportFragmentManager.findFragmentByTag("CustomDialog")!!.requireView()
            .findViewById<View>(ResourceIds.m_positive).performClick()
        // The session clears asynchronously. Only after it is cleared is the stored user info
        // expected to be null.
        FeedBackend.idleUntil { !UserManager.getInstance().isLogin }
        assertNull(UserManager.getInstance().userInfo)
        FeedBackend.idleUntil { app.peekNextStartedActivity() != null }
        // Both conditions are checked: the login page opens and the session is gone.
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** Battery row: 去设置 opens the system's battery exemption page; once it is granted there, the row hides on return. */
    @Test
    fun grantedBatteryExemptionHidesTheRow() {
        // The controller is kept so the activity can later be paused and resumed.
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val activity = controller.get()
        val row = activity.findViewById<View>(R.id.fl_settings_widget_refresh)
        assertEquals(View.VISIBLE, row.visibility)
        lastClickTime = 0
        row.performClick()
        FeedBackend.idleUntil { activity.realtimeUpdateItem.view != null }
        // tv_pop_confirm is the confirm button inside the realtimeUpdateItem dialog.
        activity.realtimeUpdateItem.requireView().findViewById<View>(R.id.tv_pop_confirm).performClick()
        FeedBackend.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        // Grants the exemption in the shadow PowerManager, standing in for the user agreeing on
        // the system page.
        shadowOf(activity.getSystemService(android.os.PowerManager::class.java))
            .setIgnoringBatteryOptimizations(activity.packageName, true)
        // The row is only checked again on resume. Without pause().resume() it would stay visible.
        controller.pause().resume()
        FeedBackend.idleUntil { row.visibility == View.GONE }
    }

    /** Widget guide › 去开启 › 去开启: the system's overlay page, granted there, gives the guide video its floating window on return. */
    @Test
    fun grantedOverlayPermissionFloatsTheGuideVideo() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        lastClickTime = 0
        // The guide dialog tagged "ppWidgetGuid" opens from the widget row. Its confirm then opens
        // a NormalPopDialog, which has no tag and is found by type.
        activity.binding.flSettingsWidget.performClick()
        FeedBackend.idleUntil { activity.supportFragmentManager.findFragmentByTag("ppWidgetGuid")?.view != null }
        // This second tap comes straight after the first, so the debounce is reset again.
        lastClickTime = 0
        (activity.supportFragmentManager.findFragmentByTag("ppWidgetGuid") as AppWidgetGuideDialog).binding.tvConfirm.performClick()
        FeedBackend.idleUntil { activity.supportFragmentManager.fragments.any { it is NormalPopDialog && it.view != null } }
        activity.supportFragmentManager.fragments.first { it is NormalPopDialog }.requireView().findViewById<View>(R.id.tv_pop_confirm).performClick()
        // The overlay page is started for a result, unlike the battery page. The result is what
        // brings control back to the activity.
        FeedBackend.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        // Overlays are granted before the result is delivered, so the activity sees the permission
        // when it checks on return.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        // Runs main-looper tasks queued within the next 500 ms, so work the activity posts with a
        // delay also gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotNull(FloatingWindowHelper.floatingView)
        assertNull(activity.fragmentManager.findFragmentByTag(activity.localClassName))
    }

    /** Avatar › 从相册选择: the album hands back a content Uri; the photo behind it is uploaded and becomes my avatar. */
    @Test
    fun avatarPickedFromTheAlbumIsUploaded() {
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted up front, so the album path does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picker is fed one 8×8 JPEG written to the cache folder.
        PhotoPickerTest.photos = listOf(File(app.cacheDir, "me.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path)
        Robolectric.buildContentProvider(PhotoPickerTest.MediaStoreProvider::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        lastClickTime = 0
        activity.findViewById<View>(R.id.iv_avatar).performClick()
        (activity.actionDialog as MBottomAlertListDialog).listView.performItemClick(null, 1, 1)
        FeedBackend.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        val album = Robolectric.buildActivity(PopSingleSelectAlbumActivity::class.java, pick.intent).setup().get()
        val cells = album.binding.albumList
        FeedBackend.idleUntil { (cells.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition(0) would be null.
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        cells.layout(0, 0, 1080, 1920)
        lastClickTime = 0
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The album must answer a content Uri, not a file path.
        assertEquals(ContentResolver.SCHEME_CONTENT, shadowOf(album).resultIntent.data!!.scheme)

        // Hands the album's own result code and intent back to the settings activity, as the
        // system would.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)
        FeedBackend.idleUntil { activity.viewModel.updateResult.value != null }
        val account = FeedBackend.post(me, "/popfeed/user/relation/queryHomeInfo", "remoteUid" to me.uid)
            .getAsJsonObject("data").getAsJsonObject("userAccountDTO")
        // The value the view model reports must be the avatar the server now stores for me.
        assertEquals(activity.viewModel.updateResult.value, account["avatar"].asString)
    }

    /** Guide video: a playback error (e.g. the CDN has no guide video) toasts and shows the title; the error stays unhandled for VideoView. */
    @Test
    fun guideVideoErrorToastsAndShowsTitle() {
        // The file Uri points at a file that does not exist, so playback fails.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FeedGuideVideoActivity::class.java)
            .putExtra("videoUri", "file:///nonexistent/guide.mp4")
        val activity = Robolectric.buildActivity(FeedGuideVideoActivity::class.java, intent).setup().get()
        val title = activity.findViewById<View>(R.id.tv_video_guide_title)
        assertEquals(View.GONE, title.visibility)
        val video = activity.findViewById<android.widget.VideoView>(R.id.v_video)
        // Calls the VideoView's registered error listener directly. A false return means the error
        // is not consumed.
        assertFalse(shadowOf(video).onErrorListener.onError(null, 1, 0))
        // The toast and the title change happen on the main looper, so it is run until idle before
        // asserting.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("\u89c6\u9891\u64ad\u653e\u51fa\u9519", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, title.visibility)
    }
}
