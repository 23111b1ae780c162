package com.talvetra.biz.pop.media.news.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.config.AppSettings
import app.dialog.InviteFriendDialog
import app.dialog.NoneFriendDialog
import app.dialog.UploadSuccessDialog
import app.download.cache.TipDialog
import api.feed.v1.FeedRepository
import app.feed.FeedBackend
import app.util3.lastClickTime
import backend.Backend
import app.feed.home.FeedViewModel
import app.upload.recommend.RecommendAdapter
import app.storage.KvStore
import app.upload.recommend.RecommendFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.biz.pop.media.news.NewsRecorderActivity
import com.talvetra.biz.pop.media.news.invite.NewsInviteDialog
import com.talvetra.biz.pop.upload.UpLoadActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = FeedBackend.start()

    @After
    fun tearDown() {
        KvStore.getInstance().mmkv.remove(AppSettings.KEY_HAS_SHOW_PERMISSION)
        FeedViewModel.startConfigCache = null
        FeedBackend.stop()
    }

    /**
     * Writes a 40 by 30 solid red JPEG; the sticker test looks for that red in the uploaded copy.
     * Every call overwrites the same cache file name.
     */
    private fun photo() = File(app.cacheDir, "photo.jpg").apply {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The edit screen as the camera starts it, for [targetUser] or for nobody. */
    private fun openEditor(targetUser: String, targetUserName: String, hasFriend: Boolean = true): NewsEditActivity {
        // A plain set-up Activity stands in for the camera so that start has a context to launch
        // from; the Intent it records is then built into the editor.
        val camera = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewsEditActivity.start(camera, arrayListOf(photo()), 1, 0, targetUser, targetUserName, 2, hasFriend = hasFriend)
        return Robolectric.buildActivity(NewsEditActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
    }

    @Test
    fun sendPostsTheUnchangedPhotoToTheOneFriend() {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.signIn(me)
        val activity = openEditor(friend.uid, "friend")
        assertEquals("贴给friend", activity.binding.tvTitle.text.toString())

        activity.binding.etExtraInfo.setText("hi")
        activity.binding.ivSend.performClick()
        FeedBackend.idleUntil { activity.isFinishing }

        // The backend accepts the friend's pass (ec 200) only if the feed was addressed to them.
        assertEquals(200, friendCanPassLastFeed(me, friend))
    }

    @Test
    fun aPhotoWithATextStickerIsSentWithThePhotosPixels() {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.signIn(me)
        val activity = openEditor(friend.uid, "friend")
        // The button is tapped twice around setting the text. The test relies on the second tap
        // turning the typed text into a sticker, which the wait confirms once the current page's
        // sticker list is non-empty.
        activity.binding.ivEditTextSticker.performClick()
        activity.currentItem!!.stickerPanel.input.text = "hi"
        activity.binding.ivEditTextSticker.performClick()
        FeedBackend.idleUntil { activity.currentItem!!.stickerPanel.stickers?.isNotEmpty() == true }

        activity.binding.ivSend.performClick()
        FeedBackend.idleUntil { activity.isFinishing }

        val url = FeedBackend.post(me, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject.getAsJsonArray("pictureList")[0].asString
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        val sent = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The corner pixel must still be the photo's red, which shows that the upload carries the
        // photo's pixels and not only the sticker. The loose bounds (red above 200, green and blue
        // under 60) allow for JPEG re-encoding, and the hex colour is the failure message.
        val corner = sent.getPixel(1, 1)
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 200 && Color.green(corner) < 60 && Color.blue(corner) < 60)
    }

    @Test
    fun withFaceRecognitionOnAPhotoWithNoPortraitIsNotUploaded() {
        FeedBackend.signIn(FeedBackend.login("13800000001", "me"))
        Backend.store().setAb("faceRecognition", 1) // the operators turn the portrait check on
        FeedViewModel.startConfigCache = runBlocking { FeedRepository.startConfig("") } // as the main screen's start does
        // An empty target user and name open the editor for nobody, so next, not send, is the path
        // under test.
        val editor = openEditor("", "")

        editor.binding.tvNext.performClick()
        // A single idle of the main looper must be enough to leave the ProtraitCheckFail dialog
        // shown with no activity started.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(editor.supportFragmentManager.findFragmentByTag("ProtraitCheckFail") is TipDialog)
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    @Test
    fun nextThenPickingTheFriendUploadsToThem() {
        val me = FeedBackend.login("13800000001", "me")
        val friend = FeedBackend.login("13800000002", "friend")
        FeedBackend.befriend(friend, me)
        FeedBackend.signIn(me)
        // The done check waits for UploadSuccessDialog in the recommend fragment's child manager,
        // the end state of an upload with a friend picked.
        val (upload, recommend) = uploadToTheFirstFriend { it.childFragmentManager.findFragmentByTag("UploadSuccessDialog") is UploadSuccessDialog }

        assertEquals(200, friendCanPassLastFeed(me, friend))
        // the success dialog's action opens the upload screen's invite panel
        (recommend.childFragmentManager.findFragmentByTag("UploadSuccessDialog") as UploadSuccessDialog).binding.title.performClick()
        // Runs the pending fragment transaction so the invite dialog is in the manager before it
        // is looked for.
        upload.supportFragmentManager.executePendingTransactions()
        assertTrue(upload.supportFragmentManager.fragments.any { it is NewsInviteDialog })
    }

    /** From the editor's next to the upload screen (its list as the backend answers it). */
    private fun openUpload(): Pair<UpLoadActivity, RecommendFragment> {
        val editor = openEditor("", "")
        lastClickTime = 0L // the tap guard drops a tap within 800 ms of the last upload's
        editor.binding.tvNext.performClick()
        // Next finishes the editor once it has launched the upload screen. That Intent is then
        // built into UpLoadActivity, whose RecommendFragment holds the friend list.
        FeedBackend.idleUntil { editor.isFinishing }
        val upload = Robolectric.buildActivity(UpLoadActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        return upload to upload.supportFragmentManager.fragments.first { it is RecommendFragment } as RecommendFragment
    }

    /** Picks the first friend on the upload screen and sends, until [done]. */
    private fun uploadToTheFirstFriend(done: (RecommendFragment) -> Boolean): Pair<UpLoadActivity, RecommendFragment> {
        val (upload, recommend) = openUpload()
        val list = recommend.binding.recyclerView
        // Rows load from the backend asynchronously, so the wait holds until position 0 is bound
        // as a ContactViewHolder.
        FeedBackend.idleUntil { list.findViewHolderForAdapterPosition(0) is RecommendAdapter.ContactViewHolder }
        (list.findViewHolderForAdapterPosition(0) as RecommendAdapter.ContactViewHolder).binding.rootView.performClick()
        // Tapping the row selects the friend; the bottom text then sends the upload.
        recommend.binding.uploadBottomText.performClick()
        // The upload holds its callback until 500 ms have passed on the main looper's clock, which Robolectric moves only when told.
        FeedBackend.idleUntil {
            // Each pass moves the clock 20 ms, so at least 25 passes are needed to get past the
            // 500 ms hold before done can become true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done(recommend)
        }
        return upload to recommend
    }

    /**
     * An upload screen with no friend to list offers the invite; once its confirm is stored, uploads end with the toast
     * and open the recorder (no success dialog), and the recorder's third such opening asks for a store rating.
     */
    @Test
    fun afterTheInviteConfirmUploadsEndWithTheToastAndTheThirdAsksForARating() {
        ARouter.getInstance().destroy() // ARouter keeps the first test's app: point it at this one's
        ARouter.init(app)
        val me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
        // With no friend yet, the upload screen's list offers InviteFriendDialog. Tapping its text
        // view is the confirm: it is stored, and the screen finishes.
        val (first, firstList) = openUpload()
        FeedBackend.idleUntil { firstList.childFragmentManager.findFragmentByTag("InviteFriendDialog") != null }
        (firstList.childFragmentManager.findFragmentByTag("InviteFriendDialog") as InviteFriendDialog).binding.textView.performClick()
        assertTrue(first.isFinishing)
        // The route that the confirm started is the first recorder opening; the two uploads below
        // add the second and third.
        val routes = mutableListOf(shadowOf(app).nextStartedActivity)
        // The friend is added only after the invite confirm, so the later upload screens have a
        // first row to pick.
        FeedBackend.befriend(FeedBackend.login("13800000002", "friend"), me)
        repeat(2) {
            // Here done means the upload screen is finishing, since once the confirm is stored no
            // success dialog is shown.
            uploadToTheFirstFriend { it.requireActivity().isFinishing }
            assertEquals("已上传，好友通过后即可展示你上传的内容", ShadowToast.getTextOfLatestToast())
            routes += shadowOf(app).nextStartedActivity
        }
        // Each route is built into a fresh recorder, and the looper clock is moved 500 ms for any
        // delayed prompt. Only the third opening may show StorePopDialog, which gives the expected
        // false, false, true.
        val prompts = routes.map {
            // Every recorded route must be an upload-complete opening.
            assertTrue(it.getBooleanExtra("uploadComplete", false))
            val recorder = Robolectric.buildActivity(NewsRecorderActivity::class.java, it).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            recorder.supportFragmentManager.findFragmentByTag("StorePopDialog") != null
        }
        assertEquals(listOf(false, false, true), prompts)
    }

    /** The feed [me] uploaded last, as the friend sees it: passing it works only for a recipient. */
    private fun friendCanPassLastFeed(me: FeedBackend.User, friend: FeedBackend.User): Int {
        val feed = FeedBackend.post(me, "/popfeed/user/feed/queryHomeFeedList", "index" to "0", "limit" to "20")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject
        // shareStatus 1 asks to pass the feed; callers compare the returned ec with 200.
        return FeedBackend.post(friend, "/popfeed/user/feed/handPassFeed", "feedId" to feed.get("feedId").asString, "shareStatus" to "1")
            .get("ec").asInt
    }

    @Test
    fun withoutFriendsNextOnlyShowsTheNoFriendGuard() {
        FeedBackend.signIn(FeedBackend.login("13800000001", "me"))
        // Here me has no friend on the backend, and hasFriend is false as well.
        val editor = openEditor("", "", hasFriend = false)

        editor.binding.tvNext.performClick()
        FeedBackend.idleUntil { editor.supportFragmentManager.findFragmentByTag("NoneFriend") != null }

        assertTrue(editor.supportFragmentManager.findFragmentByTag("NoneFriend") is NoneFriendDialog)
        // No Intent was started: the guard stops next before the upload screen.
        assertNull(shadowOf(editor).nextStartedActivity)
    }
}
