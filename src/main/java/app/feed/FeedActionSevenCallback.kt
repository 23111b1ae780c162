/*
 * On confirm, calls feedInvite with 7 and the dialog bean's feedId; otherwise nothing.
 */
package app.feed

class FeedActionSevenCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            dialog.viewModel.feedInvite(7, dialog.mBean.feedId)
        }
    }
}
