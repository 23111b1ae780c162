/*
 * Callback that does nothing, for places needing a () -> Unit.
 */
package app.profile.settings

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
