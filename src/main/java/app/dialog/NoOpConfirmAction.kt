/*
 * Empty lambda serving as FeedbackDialog2's default onConfirm callback.
 */
package app.dialog

val NoOpConfirmAction: () -> Unit = {}
