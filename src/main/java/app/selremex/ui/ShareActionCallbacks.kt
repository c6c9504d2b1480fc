package app.selremex.ui

/**
 * Shared no-op action, used where a callback is required but nothing should happen.
 */
object UnitAction : () -> Unit {
   override fun invoke() {
   }
}

/**
 * Holds an action that can be replaced at runtime through setOnAction and run through onAction.
 */
interface ShareActionCallbacks {
   fun onAction()

   fun setOnAction(action: () -> Unit)
}
