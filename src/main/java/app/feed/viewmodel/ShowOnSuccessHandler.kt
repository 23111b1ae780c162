/*
 * On success, posts true to relationAddedLive, whatever the boolean result.
 */
package app.feed.viewmodel

class ShowOnSuccessHandler(private val viewModel: PersonalViewModel) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        viewModel.relationAddedLive.postValue(true)
    }
}
