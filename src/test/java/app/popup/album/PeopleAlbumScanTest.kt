/*
 * Drives the people album screen under Robolectric for a signed-in user whose scan setting starts
 * off. setUp grants the storage permissions and registers an empty media-store provider under the
 * MediaStore authority. It then starts FeedBackend, signs a user in, and sets both the backend
 * setting and FeedViewModel's local settings cache. tearDown stops the controller, clears the
 * cache and stops the backend. One test follows the switch through its confirmation dialog until
 * the backend reports scanning on; the other lays out the list until its first row exists, then
 * taps that row's help view.
 */
package app.popup.album

import android.Manifest
import android.content.pm.ProviderInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import app.feed.home.FeedViewModel
import app.people.justice.dialog.IxroVanHelpDialog
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.album.PopIxroVanAlbumActivity
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsBean
import com.talvetra.biz.pop.profile.settings.bean.UserSettingsDTO
import ixrovan.IxroVanController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The people album's scan switch and help row, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PeopleAlbumScanTest {
    /**
     * The signed-in user; scanning() posts as this user, so setUp must assign it before any helper
     * runs.
     */
    private lateinit var me: FeedBackend.User

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // An empty list gives the album no media-store photos; the provider reads this shared
        // companion field on every query.
        PhotoPickerTest.photos = listOf()
        Robolectric.buildContentProvider(PhotoPickerTest.MediaStoreProvider::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        FeedBackend.start()
        me = FeedBackend.login("13800000001", "me")
        FeedBackend.signIn(me)
        // The backend setting is forced to 0, and the local cache is replaced on the next line, so
        // the screen opens in its off state whatever earlier tests left behind.
        FeedBackend.post(me, "/popfeed/user/profile/updateUserSettings", "intelligentScanning" to "0")
        FeedViewModel.userSettingsCache = UserSettingsBean(UserSettingsDTO(1, 1, 1, 1, 1, 1, 0), 0)
    }

    @After
    fun tearDown() {
        IxroVanController.stop()
        FeedViewModel.userSettingsCache = null
        FeedBackend.stop()
    }

    /**
     * Reads the setting back through the backend's query route, so the test sees the server's
     * state rather than the screen's.
     */
    private fun scanning() = FeedBackend.post(me, "/popfeed/user/profile/queryUserSettings")
        .getAsJsonObject("data").getAsJsonObject("userSettingsDTO").get("intelligentScanning").asInt

    /**
     * Idles the main looper first so a dialog added by a pending fragment transaction is attached
     * before the lookup; the cast fails if no fragment has that tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String): DialogFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Off: the switch asks first; agreeing starts the scan and turns the setting on. */
    @Test
    fun scanSwitchAsksThenTurnsSettingOn() {
        val activity = Robolectric.buildActivity(PopIxroVanAlbumActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val switch = activity.findViewById<TextView>(R.id.tv_close_justice)
        assertEquals("开启咔嚓相册", switch.text.toString())
        Thread.sleep(850) // taps closer than 800 ms to the last one are dropped
        switch.performClick()
        val ask = dialog(activity, "PermissionDialog")
        Thread.sleep(850)
        ask.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // The confirm tap starts a request off the main thread; idleUntil polls until the backend
        // records 1, and only then are the label, the cache and the controller checked.
        FeedBackend.idleUntil { scanning() == 1 }
        assertEquals("关闭咔嚓相册", switch.text.toString())
        assertEquals(1, FeedViewModel.userSettingsCache!!.userSettingsDTO!!.intelligentScanning)
        assertTrue(IxroVanController.getInstance().isOpened())
    }

    @Test
    fun summaryRowOpensHelp() {
        val activity = Robolectric.buildActivity(PopIxroVanAlbumActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_people_album)
        // The list fills asynchronously, so each pass measures and lays it out at a fixed 1080 by
        // 1920; findViewHolderForAdapterPosition stays null until row 0 is bound and laid out.
        FeedBackend.idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        // The same double-tap guard as in the switch test.
        Thread.sleep(850)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_justice_help).performClick()
        assertTrue(dialog(activity, "IxroVanHelp") is IxroVanHelpDialog)
    }
}
