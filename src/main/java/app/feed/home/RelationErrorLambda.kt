/*
 * Failure handler for queryRelationByFeed; it ignores the throwable, so relationLive stays
 * unchanged.
 */
package app.feed.home

object RelationErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
