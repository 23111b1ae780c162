/*
 * Shows the fragment's helper as a dialog tagged "IxroVanHelp" in the parent fragment manager,
 * then logs event 3-49 with class "1" for a non-empty current title and "2" otherwise.
 */
package app.album.picker

import app.analytics.LogEventUtils
import app.people.justice.dialog.IxroVanHelpDialog

internal class ShowHelpDialogAction(private val fragment: JusticeFragment) : () -> Unit {
    /**
     * The cast throws ClassCastException when helper is not an IxroVanHelpDialog.
     */
    override fun invoke() {
        (fragment.helper as IxroVanHelpDialog).show(
            fragment.parentFragmentManager,
            "IxroVanHelp"
        )
        LogEventUtils.logEventWithParams(
            "3-49",
            "type" to "1",
            "class" to if (fragment.viewModel.currentTitle?.isNotEmpty() == true) "1" else "2"
        )
    }
}
