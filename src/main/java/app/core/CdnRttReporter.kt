/*
 * Logs each CDN connection the download library reports as event "200-1", except URLs containing
 * "/reportData". It sends the URL (empty if null) and rtt, which is callEnd minus callStart with a
 * missing timestamp counted as 0.
 */
package app.core

import com.talvetra.mdp.netlib.download.DownloadConnection

import app.analytics.LogEventUtils
import fileops.api.CdnListener

class CdnRttReporter : CdnListener {
    override fun onCdnInfo(cdnInfo: DownloadConnection.CDNInfo) {
        if (cdnInfo.url?.contains("/reportData") == true) return
        LogEventUtils.logEventWithParams("200-1",
            "url" to (cdnInfo.url ?: ""),
            "rtt" to ((cdnInfo.callEnd ?: 0L) - (cdnInfo.callStart ?: 0L)).toString())
    }
}
