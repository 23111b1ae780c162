/*
 * Submits help feedback: after debouncing, it collects the optional contact info into a list, logs
 * an analytics event with the typed text, and passes the same text and list to the view model.
 */
package app.profile.settings

import android.view.View
import android.widget.EditText
import com.talvetra.biz.pop.R
import app.analytics.LogEventUtils
import app.util3.AppUtils
import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity

class FeedbackSendListener(private val activity: HelpFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (AppUtils.isFastDoubleClick()) return
        val phones = ArrayList<String>()
        // The list stays empty when no contact info has been set.
        activity.contactInfo?.let { phones.add(it) }
        LogEventUtils.logEvent(
            "7-1",
            hashMapOf("relation_id" to activity.findViewById<EditText>(R.id.mEditText).text.toString())
        )
        activity.viewModel.userFeedBack(
            activity.findViewById<EditText>(R.id.mEditText).text.toString(),
            phones
        )
    }
}
