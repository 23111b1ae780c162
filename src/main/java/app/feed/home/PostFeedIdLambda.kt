/*
 * Success handler for addComment: ignores the Boolean and posts the captured feed id to
 * feedIdLive.
 */
package app.feed.home

class PostFeedIdLambda(
    private val viewModel: FeedViewModel,
    private val feedId: String
) : Function1<Boolean, Unit> {
    override fun invoke(bol: Boolean) {
        viewModel.feedIdLive.postValue(feedId)
    }
}
