/*
 * Drives the avatar recorder screen under Robolectric with two tests. One taps the shutter and
 * expects the screen to finish with RESULT_OK and a content uri whose last segment names a file in
 * the avatar thumb folder. The other taps the switch button and expects the recorder's camera
 * facing to flip. Each test points AppContextHolder at this test's application and grants
 * permissions before building the activity, so both are in place when setup() runs the activity's
 * lifecycle.
 */
package app.avatar.picker

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.device.util.AppContextHolder
import app.storage2.StorageDirUtils
import app.storage2.StorageFolder
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.avatar.AvatarRecorderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Avatar selfie: the shutter saves a photo and the screen returns it to the avatar picker as a readable uri. */
@RunWith(RobolectricTestRunner::class)
class AvatarSelfieTest {

    @Test
    fun shutterReturnsThePhoto() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val activity = Robolectric.buildActivity(AvatarRecorderActivity::class.java).setup().get()

        // Taps closer than 800 ms to the last one are dropped as double taps.
        Thread.sleep(850)
        activity.findViewById<android.view.View>(R.id.fl_avatar_take_photo).performClick()
        // Runs whatever the click queued on the main looper, so the result and finishing state set
        // by that work are in place before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("content", shadowOf(activity).resultIntent.data!!.scheme)
        // Only the uri's last path segment is used: it is joined to the avatar thumb directory to
        // read the saved file back from disk.
        val uri = shadowOf(activity).resultIntent.data!!
        // The uri names the saved file in the avatar folder.
        val bytes = File(StorageDirUtils.resolveDirectory(StorageFolder.TALVETRA_AVATAR_THUMB), uri.lastPathSegment!!).readBytes()
        // The first two bytes are compared with a fixed header; an empty file would fail here with
        // an index error rather than an assertion.
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
    }

    @Test
    fun theSwitchButtonTurnsToTheOtherCamera() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(AvatarRecorderActivity::class.java).setup().get()
        // The facing is read before the tap, so the assertion compares against whichever camera
        // the screen opened with, front or back.
        val front = activity.recorderViewModel.recorder.isFrontCamera

        // Same wait as in the shutter test, so the switch tap isn't dropped by the double-tap
        // guard.
        Thread.sleep(850)
        activity.findViewById<android.view.View>(R.id.iv_avatar_switch).performClick()

        assertEquals(!front, activity.recorderViewModel.recorder.isFrontCamera)
    }
}
