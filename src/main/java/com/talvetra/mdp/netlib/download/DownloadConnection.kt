/*
 * Describes one download connection with two kept data holders: CDNInfo records a CDN URL, its IP,
 * optional start and end timestamps for the DNS, SSL, call and connect phases, and a failure flag,
 * while Info groups a game id, URL, domain, socket address and proxy details.
 */
package com.talvetra.mdp.netlib.download

import android.text.TextUtils
import androidx.annotation.Keep

class DownloadConnection {
    @Keep
    class CDNInfo {
        var url: String? = null
        var cdnIp: String? = null
        var dnsStartTime: Long? = null
        var dnsEndTime: Long? = null
        var sslStartTime: Long? = null
        var sslEndTime: Long? = null
        var callStart: Long? = null
        var callEnd: Long? = null
        var connectStart: Long? = null
        var connectEnd: Long? = null
        var isFailed = false
        /**
         * Two records are equal when their URLs match by TextUtils.equals, so two null URLs count
         * as equal, and timings and the failure flag are ignored.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is CDNInfo) {
                TextUtils.equals(other.url, url)
            } else {
                false
            }
        }

        /**
         * Hashes only url, giving 0 for null, to stay consistent with equals.
         */
        override fun hashCode(): Int {
            return url?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "url=" + url + ";" +
                    "cdnIp=" + cdnIp + ";" +
                    "dnsStartTime=" + dnsStartTime + ";" +
                    "dnsEndTime=" + dnsEndTime + ";" +
                    "sslStartTime=" + sslStartTime + ";" +
                    "sslEndTime=" + sslEndTime + ";" +
                    "callStart=" + callStart + ";" +
                    "callEnd=" + callEnd + ";" +
                    "connectStart=" + connectStart + ";" +
                    "connectEnd=" + connectEnd
        }
    }

    @Keep
    data class Info(
        var gameId: String,
        var url: String,
        var domain: String,
        var socketAddress: String,
        var proxyType: String,
        var proxyAddress: String
    )
}
