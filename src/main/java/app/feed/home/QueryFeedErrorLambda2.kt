/*
 * Failure handler for queryFeed; it ignores the throwable, so feedItemLive stays unchanged.
 */
package app.feed.home

object QueryFeedErrorLambda2 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
