package app.media.news.recorder

import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedBackend
import backend.Backend
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.views.FaceEffectSelectView
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Face effects on the shoot tab, in a test JVM of its own (the effect cache is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ShootTabEffectTest {
    private val tab = object : ShootTabTest() {
        fun open() = openShootTab()
        fun <T : View> find(id: Int): T = view(id)
    }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = tab.start()

    @After
    fun stop() = FeedBackend.stop()

    @Test
    fun effectFromTheBackendIsAppliedWhenSelected() {
        val pack = byteArrayOf(80, 75, 3, 4, 1, 2, 3)
        val id = Backend.store().addEffect(1, 1, "ears", "对准脸部", pack)
        val fragment = tab.open()
        val list = tab.find<FaceEffectSelectView>(R.id.v_face_effect_select).findViewById<RecyclerView>(R.id.rv_effect_list)
        FeedBackend.idleUntil { list.adapter!!.itemCount == 3 } // the effect between two spacers

        tab.find<View>(R.id.iv_face_effect).performClick()
        // the panel's scroll listener hands the effect the list settled on to the screen's handler
        fragment.binding.vFaceEffectSelect.onItemSelected!!.invoke(fragment.viewModel.effectsLiveData.value!![0])

        assertEquals("对准脸部", tab.find<TextView>(R.id.tv_face_tip).text.toString())
        val cached = File(app.cacheDir, "$id")
        FeedBackend.idleUntil { cached.exists() && fragment.binding.vFaceEffectSelect.loading.not() }
        assertArrayEquals(pack, cached.readBytes())
        assertEquals(id, fragment.viewModel.selectedEffect!!.id)
    }

}
