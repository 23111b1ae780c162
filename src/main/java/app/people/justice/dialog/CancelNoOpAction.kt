/*
 * Default cancel action for IxroVanPermissionDialog that does nothing when invoked.
 */
package app.people.justice.dialog

object CancelNoOpAction: () -> Unit{
    override fun invoke() = Unit
}
