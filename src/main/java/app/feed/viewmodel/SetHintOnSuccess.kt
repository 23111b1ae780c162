/*
 * On success, sets queryUidLive to the stored message; the boolean result is ignored.
 */
package app.feed.viewmodel

class SetHintOnSuccess(
    private val viewModel: PersonalViewModel,
    private val message: String
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        viewModel.queryUidLive.value = message
    }
}
