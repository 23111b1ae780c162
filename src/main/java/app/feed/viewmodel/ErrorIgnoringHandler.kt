/*
 * Throwable handler that does nothing, so errors passed to it are dropped.
 */
package app.feed.viewmodel

object ErrorIgnoringHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) = Unit
}
