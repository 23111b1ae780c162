/*
 * Flags the works pager as errored and republishes it; pageNumber is left unchanged.
 */
package app.feed.viewmodel

class WorksFeedErrorHandler(private val owner: WorksFeedViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        owner.pager.isError = true
        owner.pagerLiveData.value = owner.pager
    }
}
