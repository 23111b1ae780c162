/*
 * Shared no-op used as NormalPopDialog's default confirm action.
 */
package app.dialog

val EmptyConfirmCallback = {  }
