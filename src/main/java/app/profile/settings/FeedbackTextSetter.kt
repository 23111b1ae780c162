/*
 * Stores text from a callback as the feedback screen's contact info, read later when sending.
 */
package app.profile.settings

import com.talvetra.biz.pop.profile.settings.HelpFeedbackActivity

class FeedbackTextSetter(private val activity: HelpFeedbackActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.contactInfo = text
    }
}
