/*
 * Shared no-op used as NormalPopDialog's default cancel action.
 */
package app.dialog

val EmptyCancelCallback = { }
