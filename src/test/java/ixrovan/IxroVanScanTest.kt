/*
 * Starts the background photo scan against a media store of two fixed image paths and checks its
 * events. Photos answers every query with the same two DATA rows. The test sets the app context
 * and an ObjectBox store, registers on the default EventBus and starts the controller. It then
 * polls the main looper until a finish event with true arrives or 10 seconds pass, and checks the
 * last progress counts.
 */
package ixrovan

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.core.store.BoxStoreHolder
import app.device.util.AppContextHolder
import com.talvetra.biz.pop.db.bean.MyObjectBox
import com.talvetra.biz.pop.justice.event.IxroVanFinishEvent
import com.talvetra.biz.pop.justice.event.IxroVanProcessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The background scan goes through every photo of the media store, counts each one as checked, and ends with a finish
 * event. (The vision SDK's native library can't load here, so no photo is classed as a people photo.)
 */
@RunWith(RobolectricTestRunner::class)
class IxroVanScanTest {
    /** The media store with two photos. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        /**
         * The uri, projection, selection and sort are ignored, and each call returns a new cursor
         * with the same two rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
                addRow(arrayOf("/sdcard/DCIM/a.jpg"))
                addRow(arrayOf("/sdcard/DCIM/b.jpg"))
            }
        /**
         * Writes change nothing: insert gives null and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    val finishes = mutableListOf<Boolean>()
    val counts = mutableListOf<Int>()
    val checked = mutableListOf<Int>()

    @Subscribe
    fun onFinish(event: IxroVanFinishEvent) {
        finishes.add(event.finish)
    }

    @Subscribe
    fun onProcess(event: IxroVanProcessEvent) {
        counts.add(event.totalPic)
        checked.add(event.justicePic)
    }

    @Test
    fun scansEveryPhotoAndFinishes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        BoxStoreHolder.boxStore = MyObjectBox.builder().androidContext(app).build()
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach Photos.
        Robolectric.setupContentProvider(Photos::class.java, MediaStore.AUTHORITY)
        EventBus.getDefault().register(this)

        IxroVanController.getInstance().start()
        val end = System.currentTimeMillis() + 10_000
        // An empty list gives null and a false finish keeps looping, so only a final true finish
        // ends the loop early.
        while (true != finishes.lastOrNull() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        EventBus.getDefault().unregister(this)

        // last() throws if no finish event came within the 10 seconds.
        assertEquals(true, finishes.last())
        // Both counts are expected to equal the two rows Photos returns.
        assertEquals(2, counts.last())
        assertEquals(2, checked.last())
    }
}
