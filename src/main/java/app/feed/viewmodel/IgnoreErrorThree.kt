/*
 * Failure callback that discards the throwable and leaves all state unchanged.
 */
package app.feed.viewmodel

object IgnoreErrorThree : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
    }
}
