/*
 * Confirmation callback for blocking: on confirm it tells the dialog's listener to block, then
 * dismisses the dialog either way.
 */
package app.profile.works

class BlockConfirmAction(val dialog: PersonalMoreDialog) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            dialog.optionListener!!.onBlockChanged(dialog.bean, true)
        }
        dialog.dismissAllowingStateLoss()
    }
}
