/*
 * Sends dingOthers for the given uid list through the activity's MainViewModel. It then logs event
 * "5-19" with the list and inner source "2", and finishes the default start-pop flow.
 */
package app.core

import app.analytics.LogEventUtils
import app.feed.home.MainViewModel
import app.pop.flow.StartPopFlowManager
import com.talvetra.biz.pop.MainActivity

class UidListHandler(private val activity: MainActivity) : (ArrayList<String>) -> Unit {
    override fun invoke(info: ArrayList<String>) {
        // Throws if the activity has no MainViewModel, so neither the log nor finishFlow runs.
        val mainViewModel: MainViewModel = MainActivity.getMainViewModelOf(activity) ?: throw NullPointerException()
        mainViewModel.dingOthers(info)
        val map = HashMap<String, String>()
        // The list's toString form, for example "[a, b]".
        map["target_uid"] = info.toString()
        map["innersource"] = "2"
        LogEventUtils.logEvent("5-19", map)
        StartPopFlowManager.Instances.DEFAULT.finishFlow()
    }
}
