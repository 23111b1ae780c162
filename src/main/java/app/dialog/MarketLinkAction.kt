/*
 * Opens this app's own store listing through a market details intent, started in a new task.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class MarketLinkAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        val it = activity
        try {
            val packageName = it.packageName
            val uri2: Uri = Uri.parse("market://details?id=$packageName")
            val googleMarket = Intent(Intent.ACTION_VIEW, uri2).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            it.startActivity(googleMarket)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
