/*
 * A no-op callback that ConfirmDialog uses as its default confirm handler.
 */
package app.dialog

val DefaultConfirmAction: () -> Unit = {}
