package com.talvetra.mdp.netlib.download

import android.util.Base64
import app.feed.FeedBackend
import fileops.api.listener.TransferListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The download manager fetches a photo that a user uploaded to the backend stand-in into the given folder. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    @After
    fun stop() = FeedBackend.stop()

    /** Uploads [photo] to the backend stand-in and fetches it back in one step; answers the downloaded file. */
    private fun downloadAnUploaded(photo: ByteArray, me: FeedBackend.User): File {
        // The upload call takes the guidId that this call answers.
        val guid = FeedBackend.post(me, "/popfeed/user/auth/getGuid", "type" to "0").getAsJsonObject("data")
        // The bytes are sent as a data URI. NO_WRAP keeps the base64 on one line, with no line
        // breaks inside the value.
        val url = FeedBackend.post(me, "/popfeed/user/auth/upload", "guid" to guid.get("guidId").asString,
            "catalog" to "prod", "data" to "data:image/jpg;base64," + Base64.encodeToString(photo, Base64.NO_WRAP))
            .getAsJsonObject("data").get("uri").asString

        val manager = DownloadManager.getInstance()
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "downloads")
        // Registers block counts for the folder with Robolectric's StatFs shadow, so free-space
        // queries on that path get figures back.
        ShadowStatFs.registerStats(folder, 100, 100, 100)
        val done = mutableListOf<String>()
        manager.startOneStepDownload(url, folder.absolutePath, "photo.jpg", object : TransferListener {
            override fun onDownloaded(newKey: String, localPath: String, cost: Long) { done.add(localPath) }
            override fun onStart() {}
            override fun onPause() {}
            override fun onResume() {}
            override fun onCancel() {}
            override fun onError() {}
        })

        // This is asserted right after the call returns, so the download must have finished and
        // called onDownloaded by then. The local path is the folder joined with the given name.
        assertEquals(listOf(File(folder, "photo.jpg").absolutePath), done)
        assertEquals(false, manager.isDownloading(url))
        return File(done[0])
    }

    @Test
    fun downloadsAnUploadedPhotoAndAnEmptyFile() {
        FeedBackend.start()
        val me = FeedBackend.login("13800000004", "me")
        // The manager is initialized before either download.
        DownloadManager.getInstance().init(RuntimeEnvironment.getApplication(), null)
        val photo = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        assertArrayEquals(photo, downloadAnUploaded(photo, me).readBytes())
        // An empty upload must still produce a file, of length 0.
        assertEquals(0L, downloadAnUploaded(ByteArray(0), me).length())
    }
}
