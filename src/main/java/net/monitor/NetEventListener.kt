/*
 * An OkHttp event listener that keeps a start time for each request URL in CdnInfoCache. When the
 * call ends or fails, it takes the entry out, sets the end time and failure flag, and reports it.
 */
package net.monitor

import app.cdn.CdnInfoCache
import app.net.retrofit.RetrofitFactory
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * Times each call and hands its CDN info to the config's cdnListener when the call ends.
 */
class NetEventListener : EventListener() {

    override fun callStart(call: Call) {
        CdnInfoCache.getInstance().getOrCreateCdnInfo(call.request().url.toString()).callStart = System.currentTimeMillis()
    }

    override fun callEnd(call: Call) {
        report(call, false)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        report(call, true)
    }

    private fun report(call: Call, failed: Boolean) {
        // Entries are keyed by URL string. Calls to the same URL share one entry, and a call with
        // no entry is not reported.
        val info = CdnInfoCache.getInstance().removeCdnInfo(call.request().url.toString()) ?: return
        info.callEnd = System.currentTimeMillis()
        info.isFailed = failed
        RetrofitFactory.instance.config?.cdnListener?.onCdnInfo(info)
    }
}
