/*
 * Sends the hosting activity's task to the background, and is used when the overlay prompt is
 * cancelled.
 */
package app.profile.cue.widget

class MoveToBackAction(private val fragment: AppWidgetGuideDialog) : () -> Unit{
    override fun invoke() {
        fragment.activity?.moveTaskToBack(true)
    }
}
