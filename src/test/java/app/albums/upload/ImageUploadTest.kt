package app.albums.upload

import android.graphics.Bitmap
import android.os.Looper
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import app.util3.AppUtils
import backend.Backend
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A photo goes up through getGuid and the upload URL it hands out, and the backend then serves the JPEG it got. */
@RunWith(RobolectricTestRunner::class)
class ImageUploadTest {
    private val port = Backend.start(0)
    private val http = OkHttpClient()

    @After
    fun stop() = Backend.stop()

    @Test
    fun uploadsAPhotoAndAnswersItsUrl() {
        val phone = "13800000002"
        http.newCall(Request.Builder().url("http://127.0.0.1:$port/mdp/user/login/sendVerifyCode")
            .post(FormBody.Builder().add("identifier", phone).build()).build()).execute().close()
        val login = http.newCall(Request.Builder().url("http://127.0.0.1:$port/popfeed/user/login")
            .post(FormBody.Builder().add("identifier", phone).add("code", Backend.store().smsCode(phone)).build())
            .build()).execute().body!!.string()
        val config = RetrofitConfig().apply {
            baseUrl = "http://127.0.0.1:$port/"
            headers = hashMapOf("SESSIONID" to JSONObject(login).getJSONObject("data").getString("sessionId"))
        }
        AppUtils.sdkConfig = config
        RetrofitFactory.instance.init(config)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        var url: String? = null
        var failed = false
        ImageUploadUtil.uploadImage(file, { url = it }, { failed = true })
        val end = System.currentTimeMillis() + 10_000
        while (url == null && !failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(url!!.startsWith("http://127.0.0.1:$port/files/"))
        val served = http.newCall(Request.Builder().url(url!!).build()).execute().body!!.bytes()
        assertEquals(0xFF.toByte(), served[0])
        assertEquals(0xD8.toByte(), served[1])
    }
}
