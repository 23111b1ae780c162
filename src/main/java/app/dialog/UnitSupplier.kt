/*
 * A lambda with no parameters and no body; its type is inferred as () -> Unit.
 */
package app.dialog

val UnitSupplier = {}
