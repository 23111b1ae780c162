/*
 * Confirmation callback for deleting a friend: on confirm it asks the listener to delete, then
 * dismisses the dialog either way.
 */
package app.profile.works

class DeleteConfirmAction(val dialog: PersonalMoreDialog) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            dialog.optionListener!!.onDeleteFriend(dialog.bean)
        }
        dialog.dismissAllowingStateLoss()
    }
}
