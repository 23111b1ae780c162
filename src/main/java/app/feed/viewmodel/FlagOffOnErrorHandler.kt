/*
 * On failure, posts false to relationRemovedLive; the error itself is not inspected.
 */
package app.feed.viewmodel

class FlagOffOnErrorHandler(private val viewModel: PersonalViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.relationRemovedLive.postValue(false)
    }
}
