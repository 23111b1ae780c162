/*
 * On success, sets commentResultLiveData to the stored message; the boolean result is ignored.
 */
package app.feed.viewmodel

class ToastOnSuccessHandler(
    private val owner: FeedViewModel,
    private val message: String
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        owner.commentResultLiveData.value = message
    }
}
