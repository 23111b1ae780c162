/*
 * On confirm, calls feedInvite with 1 and the dialog bean's feedId; otherwise nothing.
 */
package app.feed

class FeedActionOneCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            dialog.viewModel.feedInvite(1, dialog.mBean.feedId)
        }
    }
}
