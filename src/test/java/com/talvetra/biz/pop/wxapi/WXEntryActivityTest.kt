/*
 * Checks that WXEntryActivity.onResp passes each WeChat answer to the callback of the request held
 * in ShareHelper.pendingRequest. The test records every callback as a string carrying the channel
 * and content type. One activity gets OK, user-cancel and send-failed in turn, and the recorded
 * list must keep that order.
 */
package com.talvetra.biz.pop.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import d.a.d.a.share.ShareCallback
import d.a.d.a.share.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WeChat's answer to a share reaches the callback of the share that is pending in ShareHelper, with that share's
 * channel and content type.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    /**
     * Callbacks are recorded in arrival order. The final assertion compares the whole list, so a
     * missing or extra call fails the test.
     */
    private val results = mutableListOf<String>()
    private val callback = object : ShareCallback {
        override fun onSuccess(channel: Int, type: Int) { results.add("ok $channel $type") }
        override fun onError(channel: Int, type: Int, msg: String?) { results.add("error $channel $type $msg") }
        override fun onCancel(channel: Int, type: Int, msg: String?) { results.add("cancel $channel $type") }
    }

    @Test
    fun answerGoesToThePendingShare() {
        val helper = ShareHelper.getInstance()
        // The pending request is set before the activity is created, so every answer finds channel
        // 4 and content type 100.
        helper.pendingRequest = helper.ShareParams(RuntimeEnvironment.getApplication())
            .setChannel(4).setContentType(100).setCallback(callback)
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        for (code in listOf(BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED)) {
            activity.onResp(SendMessageToWX.Resp().apply { errCode = code })
        }
        // A send failure arrives as onError with that message. A user cancel arrives as onCancel,
        // whose message is not recorded.
        assertEquals(listOf("ok 4 100", "cancel 4 100", "error 4 100 发送失败"), results)
    }
}
