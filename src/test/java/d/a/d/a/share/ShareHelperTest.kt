/*
 * Checks the callbacks ShareHelper gives for three kinds of share. Channels 1 and 3 report an
 * error at once, because their apps are not installed here. The system sheet is a chooser started
 * for result with request code 1000. When ShareHelper.onActivityResult gets an OK for that code,
 * it reports success for the request's channel.
 */
package d.a.d.a.share

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing reports through the request's callback: QQ and WeChat, which this device lacks, answer an error; the
 * system sheet opens for a text and its OK result is the share's success.
 */
@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    private val results = mutableListOf<String>()
    private val callback = object : ShareCallback {
        override fun onSuccess(channel: Int, type: Int) { results.add("ok $channel") }
        override fun onError(channel: Int, type: Int, msg: String?) { results.add("error $channel $msg") }
        override fun onCancel(channel: Int, type: Int, msg: String?) { results.add("cancel $channel") }
    }

    @Test
    fun shareReportsThroughTheCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = ShareHelper.getInstance()
        // Both shares fail straight away, so the callbacks arrive in loop order.
        for (channel in listOf(1, 3)) {
            helper.ShareParams(activity).setChannel(channel).setTitle("t").setTargetUrl("http://x/").setCallback(callback).share()
        }
        assertEquals(listOf("error 1 未检测到客户端", "error 3 未检测到客户端"), results)

        results.clear()
        // Adds a handler for plain-text ACTION_SEND, so the system share has a target to offer in
        // the chooser.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Send" } })
        helper.ShareParams(activity).setChannel(6).setContentType(101).setSummary("hello").setCallback(callback).shareToSystem()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The same request code is passed to onActivityResult below, so that the result is matched
        // to this share.
        assertEquals(1000, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        helper.onActivityResult(1000, Activity.RESULT_OK, null)
        // The result intent is null, yet RESULT_OK alone produces onSuccess for channel 6.
        assertEquals(listOf("ok 6"), results)
    }
}
