/*
 * Handles the start config result for MainActivity. A non-null config is saved as JSON under
 * AppSettings.startConfigKey. Its force-upgrade flag, if set, shows a dialog whose confirm runs
 * ForceUpgradeAction. The activity's intent is then dispatched. The startup popup is shown in
 * every case, including a null config.
 */
package app.core

import androidx.fragment.app.FragmentManager
import app.dialog.NormalPopDialog
import app.config.AppSettings
import app.storage.KvStore
import com.google.gson.Gson
import com.talvetra.biz.pop.MainActivity
import com.talvetra.biz.pop.profile.feed.bean.StartConfigBean

class StartConfigHandler(private val activity: MainActivity) : (StartConfigBean?) -> Unit {
    override fun invoke(retdata: StartConfigBean?) {

        if (retdata != null) {

            KvStore.getInstance().putValueSafely(AppSettings.startConfigKey, Gson().toJson(retdata))

            // The dialog is only shown here; the upgrade starts when the user confirms it.
            if (retdata.forceUpgrade) {
                val dialog = NormalPopDialog(
                    title = "下载新版本",
                    info = "点击下载新版本",
                    onConfirm = ForceUpgradeAction(activity,retdata)
                )
                val fm: FragmentManager = activity.supportFragmentManager
                dialog.show(fm)
            }

            // Runs right after dialog.show without waiting for the user, and only for a non-null
            // config.
            MainActivity.dispatchIntentOf(activity, activity.intent, true)

        }
        MainActivity.showStartupPopup(activity)
    }
}
