/*
 * On success, sets textLiveData to the stored message regardless of the boolean result.
 */
package app.feed.viewmodel

class HintOnSuccessHandler(
    private val owner: FeedViewModel,
    private val message: String
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        owner.textLiveData.value = message
    }
}
