/*
 * Failure handler for the recent-emoji query; ignores the throwable entirely.
 */
package app.feed.home

object EmojiListErrorLambda : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // empty
    }
}
