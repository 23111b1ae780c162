/*
 * Supplies an empty cancel callback for the no-argument dialog constructor.
 */
package d.a.d.a.login.policy

internal object NoOpCancel : () -> Unit { override fun invoke() {} }
