/*
 * Starts FeedBackend, signs in and writes a small JPEG to the cache directory. It then uploads the
 * file through ImageUploadUtil and fetches the returned URL to check the stored bytes.
 */
package app.albums.upload

import android.graphics.Bitmap
import app.feed.FeedBackend
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A photo goes up through getGuid and the upload URL it hands out, and the backend then serves the JPEG it got. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadTest {
    /**
     * Runs after every test, including a failed one, so the next test starts with the backend
     * stopped.
     */
    @After
    fun stop() = FeedBackend.stop()

    @Test
    fun uploadsAPhotoAndAnswersItsUrl() {
        FeedBackend.start()
        FeedBackend.signIn(FeedBackend.login("13800000003", "me"))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        // A blank 4x4 bitmap is enough, since only the JPEG header is checked.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        var url: String? = null
        var failed = false
        ImageUploadUtil.uploadImage(file, { url = it }, { failed = true })
        // Stops waiting once either callback has run. If only the error callback ran, url!! below
        // throws.
        FeedBackend.idleUntil { url != null || failed }

        val served = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body!!.bytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals(0xFF.toByte(), served[0])
        assertEquals(0xD8.toByte(), served[1])
    }
}
