/*
 * Shared callback that does nothing, for places that need a non-null () -> Unit.
 */
package app.feed

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
