/*
 * On confirm, calls feedInvite with 2 and the dialog bean's feedId; otherwise nothing.
 */
package app.feed

class FeedActionTwoCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            dialog.viewModel.feedInvite(2, dialog.mBean.feedId)
        }
    }
}
