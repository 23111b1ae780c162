/*
 * Shared do-nothing lambda for callers that need a default () -> Unit.
 */
package app.dialog

val NoopUnitSupplier: () -> Unit = {}
