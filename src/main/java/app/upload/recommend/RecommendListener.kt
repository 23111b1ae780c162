/*
 * Bridges recommendation-list callbacks to RecommendFragment. Cancel logs an event and finishes
 * the page, and confirm logs and shows the invite dialog. Selection changes update the view model
 * and the bottom bar of selected names.
 */
package app.upload.recommend

import android.view.View
import app.analytics.LogEventUtils
import com.talvetra.biz.pop.friend.bean.RecommendAdapterBean
import com.talvetra.biz.pop.upload.UpLoadActivity

class  RecommendListener (private val recommendFragment: RecommendFragment):RecommendAdapter.AdapterCallback{
    override fun onCancel() {
        var eventInfo = HashMap<String, String>()
        eventInfo["type"] = "2"
        LogEventUtils.logEvent("3-30", eventInfo)
        recommendFragment.finishPage()
    }

    override fun onSelectionChanged(selectData: ArrayList<RecommendAdapterBean>) {
        recommendFragment.viewModel.selectedRecommends.value = selectData
        // An empty selection hides the bottom bar instead of showing an empty title.
        if (selectData.size > 0) {
            recommendFragment.binding.uploadBottom.visibility = View.VISIBLE
            val buffer = StringBuffer()
            selectData.forEach {
                // For names Ann and Bob the title becomes "@Ann @Bob ", keeping the trailing
                // space.
                buffer.append("@").append(it.name).append(" ")
            }
            recommendFragment.binding.uploadBottomTitle.text = buffer.toString()
            // The 200 ms delay gives the new title time to lay out before the bar scrolls to its
            // right end, where the last name is.
            recommendFragment.binding.root.postDelayed({
                recommendFragment.binding.bottomScroll.fullScroll(View.FOCUS_RIGHT)
            }, 200)

        } else {
            recommendFragment.binding.uploadBottom.visibility = View.GONE
        }
    }

    override fun onConfirm() {
        LogEventUtils.logEvent("3-29")
        (recommendFragment.activity as? UpLoadActivity)?.showInviteDialog()
    }

}
