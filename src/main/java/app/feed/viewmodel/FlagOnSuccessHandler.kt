/*
 * On success, posts true to relationRemovedLive whatever the boolean result.
 */
package app.feed.viewmodel

class FlagOnSuccessHandler(private val viewModel: PersonalViewModel) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        viewModel.relationRemovedLive.postValue(true)
    }
}
