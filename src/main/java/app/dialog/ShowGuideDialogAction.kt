/*
 * Shows a fresh FeedbackDialog on the activity's support fragment manager each time it is invoked.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity

class ShowGuideDialogAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        FeedbackDialog().show(activity.supportFragmentManager)
    }
}
