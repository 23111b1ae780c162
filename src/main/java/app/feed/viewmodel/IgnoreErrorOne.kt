/*
 * Failure callback that discards the throwable and leaves all state unchanged.
 */
package app.feed.viewmodel

object IgnoreErrorOne : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
    }
}
