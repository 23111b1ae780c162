/*
 * On failure, posts false to relationAddedLive without looking at the error.
 */
package app.feed.viewmodel

class HideOnErrorHandler(private val viewModel: PersonalViewModel) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        viewModel.relationAddedLive.postValue(false)
    }
}
