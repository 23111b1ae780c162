/*
 * Shows FeedbackDialog2 and passes it ShowGuideDialogAction as onConfirm, so calling that callback
 * opens FeedbackDialog on the same activity.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity

class ShowPagedGuideAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        FeedbackDialog2(
            onConfirm = ShowGuideDialogAction(activity = activity)
        ).show(activity.supportFragmentManager)
    }
}
