/*
 * Supplies an empty confirm callback for the no-argument dialog constructor.
 */
package d.a.d.a.login.policy

internal object NoOpConfirm : () -> Unit { override fun invoke() {} }
