/*
 * Ignores the Boolean, sets userIdLive to id synchronously and records uid as the view model's
 * currentUid.
 */
package app.feed.home

class UpdateUserIdLambda(
    private val viewModel: FeedViewModel,
    private val id: String,
    private val uid: String
) : Function1<Boolean, Unit> {
    override fun invoke(bol: Boolean) {
        viewModel.userIdLive.value = id
        viewModel.currentUid = uid
    }
}
