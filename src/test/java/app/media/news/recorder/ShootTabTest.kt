package app.media.news.recorder

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TakePhotoGuideDialog
import app.feed.FeedBackend
import backend.Backend
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.views.FaceEffectSelectView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The shoot tab (main screen's default tab) in a plain activity, against the backend stand-in and the camera stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp") // a phone's shape: the shot is cut to 3:4 below the top bar
class ShootTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity

    @Before
    fun start() = FeedBackend.startWithCamera()

    @After
    fun stop() = FeedBackend.stop()

    /** Signs in (with a friend unless [alone]) and opens the tab until its camera views are set up. */
    private fun openShootTab(alone: Boolean = false): NewsRecorderFragment {
        FeedBackend.signInWithFriend(alone)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NewsRecorderFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        if (!alone) FeedBackend.idleUntil { view<View>(R.id.fl_recorder).visibility == View.VISIBLE }
        return fragment
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun shoot() {
        view<View>(R.id.iv_take_photo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun photoTakenGoesToTheEditor() {
        openShootTab()
        shoot()
        assertEquals(View.VISIBLE, view<View>(R.id.iv_done).visibility)

        view<View>(R.id.iv_done).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.talvetra.biz.pop.media.news.edit.NewsEditActivity", intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val photos = intent.getSerializableExtra("photos") as List<File>
        assertEquals(1, photos.size)
        val bytes = photos[0].readBytes()
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
        // the backend answered that a friend waits for the photo
        assertTrue(intent.getBooleanExtra("hasFriend", false))
        assertTrue(intent.getBooleanExtra("fromMainPage", false))
    }

    @Test
    fun ninePhotosAtMostThenTheEditorOpensByItself() {
        openShootTab()
        repeat(8) { shoot() }
        view<View>(R.id.iv_take_photo).performClick()
        // a tenth tap before the ninth photo's count is shown
        view<View>(R.id.iv_take_photo).performClick()
        assertEquals("\u6700\u591a\u62cd\u64449\u5f20\u7167\u7247", ShadowToast.getTextOfLatestToast())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        @Suppress("UNCHECKED_CAST")
        val photos = shadowOf(activity).nextStartedActivity.getSerializableExtra("photos") as List<File>
        assertEquals(9, photos.size)
    }

    @Test
    fun effectFromTheBackendIsAppliedWhenSelected() {
        val pack = byteArrayOf(80, 75, 3, 4, 1, 2, 3)
        val id = Backend.store().addEffect(1, 1, "ears", "对准脸部", pack)
        val fragment = openShootTab()
        val list = view<FaceEffectSelectView>(R.id.v_face_effect_select).findViewById<RecyclerView>(R.id.rv_effect_list)
        FeedBackend.idleUntil { list.adapter!!.itemCount == 3 } // the effect between two spacers

        view<View>(R.id.iv_face_effect).performClick()
        // the panel's scroll listener hands the effect the list settled on to the screen's handler
        fragment.binding.vFaceEffectSelect.onItemSelected!!.invoke(fragment.viewModel.effectsLiveData.value!![0])

        assertEquals("对准脸部", view<TextView>(R.id.tv_face_tip).text.toString())
        val cached = File(app.cacheDir, "$id")
        FeedBackend.idleUntil { cached.exists() && fragment.binding.vFaceEffectSelect.loading.not() }
        assertArrayEquals(pack, cached.readBytes())
        assertEquals(id, fragment.viewModel.selectedEffect!!.id)
    }

    @Test
    fun guideShowsFirstWhenNoFriendWaits() {
        openShootTab(alone = true)
        FeedBackend.idleUntil { activity.supportFragmentManager.fragments.any { it is TakePhotoGuideDialog } }
        assertEquals(View.GONE, view<View>(R.id.fl_recorder).visibility)

        val guide = activity.supportFragmentManager.fragments.first { it is TakePhotoGuideDialog } as TakePhotoGuideDialog
        guide.requireView().findViewById<View>(R.id.center).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // closing the guide sets the camera up
        assertEquals(View.VISIBLE, view<View>(R.id.fl_recorder).visibility)
    }

    @Test
    fun zoomSlideZoomsThePreview() {
        val viewModel = NewsRecorderViewModel()
        viewModel.recorder.startPreview()
        viewModel.applyZoom(0f)
        // full slide: two thirds of the camera's maximum zoom (30)
        assertEquals(20, viewModel.recorder.zoomLevel)
    }
}
