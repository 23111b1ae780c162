package app.cylatia.ui

import android.Manifest
import android.net.Uri
import android.content.Intent
import android.os.Looper
import app.device.util.AppContextHolder
import app.net.retrofit.RetrofitConfig
import app.net.retrofit.RetrofitFactory
import app.util3.AppUtils
import backend.Backend
import com.talvetra.biz.pop.R
import com.talvetra.biz.pop.media.cylatia.CylaTiaActivity
import com.talvetra.biz.pop.media.cylatia.event.CylaTiaEvent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Emoji-photo reaction: the shutter captures a photo, it is uploaded, and send hands its URL on as a CylaTiaEvent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CylaTiaPhotoTest {
    // the port of HOST_NAME, as the app's other services are bound to it
    private val port = Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.HOST_NAME)).port)
    private val events = mutableListOf<CylaTiaEvent>()

    @Subscribe
    fun onEvent(event: CylaTiaEvent) {
        events.add(event)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        Backend.stop()
    }

    @Test
    fun capturedPhotoIsUploadedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        val http = OkHttpClient()
        val phone = "13800000003"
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
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        EventBus.getDefault().register(this)
        // The extras navigateCylaTia puts on the route.
        val intent = Intent(app, CylaTiaActivity::class.java)
            .putExtra("feedId", "feed-1").putExtra("toUid", "u-2").putExtra("position", "3")
        val activity = Robolectric.buildActivity(CylaTiaActivity::class.java, intent).setup().get()

        // Taps closer than 800 ms to the last one are dropped as double taps.
        Thread.sleep(850)
        activity.findViewById<android.view.View>(R.id.iv_cyla_take_photo).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (activity.pendingText.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        Thread.sleep(850)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<android.view.View>(R.id.tv_cyla_confirm).performClick()

        assertEquals(1, events.size)
        val event = events[0]
        assertEquals("feed-1", event.feedId)
        assertEquals("u-2", event.toUid)
        assertEquals("3", event.position)
        assertTrue(event.guid.startsWith("http://127.0.0.1:$port/files/"))
        assertTrue(event.loacalFile!!.length() > 0)
        assertTrue(activity.isFinishing)
    }
}
