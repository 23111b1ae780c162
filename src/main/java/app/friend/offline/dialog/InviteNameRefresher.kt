/*
 * Applies a new name to an InviteDialog2 whose view already exists. It updates displayName, the
 * nickname label, and the message, where the name is cut to 6 characters.
 */
package app.friend.offline.dialog

class InviteNameRefresher(private val dialog: InviteDialog2) : (String) -> Unit {
    override fun invoke(displayName: String) {
        dialog.displayName = displayName
        dialog.binding.tvNickName.text = displayName
        dialog.binding.tvInviteInfo.text = dialog.refreshInfo(if (displayName.length > 6) "${displayName.substring(0, 6)}..." else displayName)
    }
}
