/*
 * Failure callback that drops the throwable without touching any state.
 */
package app.feed.viewmodel

object IgnoreErrorFour : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
    }
}
