package app.feed

class FeedActionSevenCallback(private val dialog: FeedMoreOptionDialog) : (Boolean) -> Unit {

    override fun invoke(confirm: Boolean) {
        // Only a confirmed choice sends operation 7 for this feed.
        if (confirm) {
            dialog.viewModel.operateFeed(7, dialog.feedItem.feedId)
        }
    }
}
