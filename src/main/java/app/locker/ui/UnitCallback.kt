/*
 * Shared do-nothing () -> Unit, reachable through INSTANCE.
 */
package app.locker.ui

class UnitCallback : () -> Unit {
    // No-op callback.
    override fun invoke() {
    }

    companion object {
        val INSTANCE = UnitCallback()
    }
}
