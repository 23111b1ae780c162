/*
 * Ignores the Boolean and sets pageIndexLive to the captured id synchronously.
 */
package app.feed.home

class PostRelationLambda(
    private val viewModel: FeedViewModel,
    private val id: String
) : Function1<Boolean, Unit> {
    override fun invoke(bol: Boolean) {
        viewModel.pageIndexLive.value = id
    }
}
