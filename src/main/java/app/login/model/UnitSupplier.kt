/*
 * A shared no-op callback, used as sendCode's default onSuccess.
 */
package app.login.model

internal object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
