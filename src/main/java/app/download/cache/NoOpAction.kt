/*
 * Shared do-nothing zero-argument callback, TipDialog's default onClick.
 */
package app.download.cache

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
