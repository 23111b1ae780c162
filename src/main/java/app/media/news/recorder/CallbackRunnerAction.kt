/*
 * Wraps a plain lambda so that invoking this object runs that callback.
 */
package app.media.news.recorder

internal class CallbackRunnerAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
