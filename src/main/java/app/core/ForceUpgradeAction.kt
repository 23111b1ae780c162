/*
 * Used as the confirm action of the force-upgrade dialog, it downloads the APK at the start
 * config's forceUpgradeUrl through ApkDownloader. On API 26 and later the download starts only if
 * the app may request package installs. Otherwise the user is sent to the system screen for
 * allowing installs from this package, and nothing downloads.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Build
import app.update.ApkDownloader
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

class ForceUpgradeAction(private val activity: MainActivity, private val startConfig : StartConfigBean) : () -> Unit {
    override fun invoke() {
        val downLoader: ApkDownloader =  ApkDownloader(activity)

        val url =  startConfig.forceUpgradeUrl

        // Below API 26 there is no per-app install permission to check, so the download starts
        // directly.
        if (Build.VERSION.SDK_INT >= 26) {
            if (downLoader.context.packageManager.canRequestPackageInstalls()) {
                downLoader.DownloadTask().execute(url)
            } else {
                val packageURI = Uri.parse("package:${downLoader.context.packageName}")
                val intent =  Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI)
                downLoader.context.startActivity(intent)
            }

        } else downLoader.DownloadTask().execute(url)
    }
}
