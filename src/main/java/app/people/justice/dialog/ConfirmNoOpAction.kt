/*
 * Default confirm action for IxroVanPermissionDialog; invoking it has no effect.
 */
package app.people.justice.dialog

object ConfirmNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
