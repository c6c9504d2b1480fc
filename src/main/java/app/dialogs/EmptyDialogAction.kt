/*
 * No-op handler with no arguments, usable where a dialog action is required.
 */
package app.dialogs

object EmptyDialogAction : Function0<Unit> {
    override fun invoke() {
    }
}
