/*
 * On confirm, calls feedInvite with 8 and the dialog bean's feedId; otherwise nothing.
 */
package app.feed

class FeedActionEightCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            dialog.viewModel.feedInvite(8, dialog.mBean.feedId)
        }
    }
}
