/*
 * A no-op callback that ConfirmDialog uses as its default cancel handler.
 */
package app.dialog

val DefaultCancelAction: () -> Unit = {}
