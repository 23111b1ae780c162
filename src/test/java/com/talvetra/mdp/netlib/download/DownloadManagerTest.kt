package com.talvetra.mdp.netlib.download

import android.util.Base64
import backend.Backend
import fileops.api.listener.TransferListener
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
    private val port = Backend.start(0)
    private val client = OkHttpClient()

    @After
    fun stop() = Backend.stop()

    private fun post(path: String, session: String?, vararg form: Pair<String, String>): JSONObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url("http://127.0.0.1:$port$path").post(body)
        session?.let { request.header("SESSIONID", it) }
        return JSONObject(client.newCall(request.build()).execute().body!!.string()).getJSONObject("data")
    }

    @Test
    fun downloadsAnUploadedPhoto() {
        val phone = "13800000001"
        client.newCall(Request.Builder().url("http://127.0.0.1:$port/mdp/user/login/sendVerifyCode")
            .post(FormBody.Builder().add("identifier", phone).build()).build()).execute().close()
        val session = post("/popfeed/user/login", null, "identifier" to phone,
            "code" to Backend.store().smsCode(phone)).getString("sessionId")
        val guid = post("/popfeed/user/auth/getGuid", session, "type" to "0")
        val photo = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        val url = post(guid.getString("uploadUrl").removePrefix("http://127.0.0.1:$port"), session,
            "guid" to guid.getString("guidId"), "catalog" to "prod",
            "data" to "data:image/jpg;base64," + Base64.encodeToString(photo, Base64.NO_WRAP)).getString("uri")

        val manager = DownloadManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication(), null)
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "downloads")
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

        assertEquals(listOf(File(folder, "photo.jpg").absolutePath), done)
        assertArrayEquals(photo, File(done[0]).readBytes())
        assertEquals(false, manager.isDownloading(url))
    }
}
