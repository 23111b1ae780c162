/*
 * On a cue-user load failure, stops paging, flags the pager as errored and republishes it.
 */
package app.feed.viewmodel

class CueFeedErrorHandler(private val viewModel: PersonalViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.hasMore = false
        viewModel.pager.isError = true
        viewModel.pagerLive.value = viewModel.pager
    }
}
