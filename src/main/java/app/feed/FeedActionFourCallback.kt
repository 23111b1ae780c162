/*
 * On confirm, calls feedInvite with 4 and the dialog bean's feedId; otherwise nothing.
 */
package app.feed

class FeedActionFourCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            dialog.viewModel.feedInvite(4, dialog.mBean.feedId)
        }
    }
}
