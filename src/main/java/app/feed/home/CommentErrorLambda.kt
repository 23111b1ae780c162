/*
 * Failure handler for addComment; ignores the throwable and changes nothing.
 */
package app.feed.home

object CommentErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
