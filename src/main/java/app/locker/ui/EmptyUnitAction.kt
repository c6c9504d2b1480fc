/*
 * A shared no-op () -> Unit for places that require a callback but should do nothing.
 */
package app.locker.ui

object EmptyUnitAction : Function0<Unit>
{
    override fun invoke() = Unit
}
