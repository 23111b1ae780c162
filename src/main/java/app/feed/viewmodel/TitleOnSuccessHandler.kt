/*
 * On success, publishes the message to deleteResultLiveData and stores the title as the owner's
 * cursor.
 */
package app.feed.viewmodel

class TitleOnSuccessHandler(
    private val owner: FeedViewModel,
    private val message: String,
    private val title: String
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        owner.deleteResultLiveData.value = message
        owner.cursor = title
    }
}
