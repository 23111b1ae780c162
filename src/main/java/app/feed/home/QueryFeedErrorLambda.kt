/*
 * Failure handler that ignores the throwable and leaves all state unchanged.
 */
package app.feed.home

object QueryFeedErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
