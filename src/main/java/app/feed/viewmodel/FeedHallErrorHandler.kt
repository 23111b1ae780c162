/*
 * On a feed hall load failure, flags the pager as errored and republishes it.
 */
package app.feed.viewmodel

class FeedHallErrorHandler(private val owner: FeedViewModel) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        owner.hasMore = false
        owner.pager.isError = true
        owner.pagerLiveData.value = owner.pager
    }
}
