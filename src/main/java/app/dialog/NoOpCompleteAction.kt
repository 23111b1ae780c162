/*
 * Empty lambda serving as CompleteInviteDialog's default onComplete callback.
 */
package app.dialog

val NoOpCompleteAction: () -> Unit = {}
