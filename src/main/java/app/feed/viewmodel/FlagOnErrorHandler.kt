/*
 * On failure, posts true to followStatusLive, ignoring the error's details.
 */
package app.feed.viewmodel

class FlagOnErrorHandler(private val viewModel: PersonalViewModel) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        viewModel.followStatusLive.postValue(true)
    }
}
