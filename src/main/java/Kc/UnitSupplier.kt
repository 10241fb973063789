/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package Kc

object UnitSupplier : () -> Unit {
    override fun invoke() { Unit }
}
