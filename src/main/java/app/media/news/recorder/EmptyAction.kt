/*
 * Singleton action that does nothing, for callers that require some callback.
 */
package app.media.news.recorder

internal object EmptyAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
