/*
 * Empty lambda serving as InviteFriendDialog's default onConfirm callback.
 */
package app.dialog

val NoOpInviteAction: () -> Unit = {}
