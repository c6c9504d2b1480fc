package app.selremex.ui

/**
 * Shared no-op action, used where a callback is required but nothing should happen.
 */
object UnitAction : () -> Unit {
   override fun invoke() {
   }
}

/**
 * The access list's host: [confirm] locks its link tab (a touch on it runs the given action), [reset] unlocks it.
 */
interface ShareActionCallbacks {
   fun reset()

   fun confirm(onClickDisabled: () -> Unit)
}
