/*
 * A shared empty lambda; invoking it does nothing and returns Unit.
 */
package app.dialog

val NoOpCloseAction: () -> Unit = {}
