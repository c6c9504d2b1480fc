/*
 * No-op dismiss handler, usable where a dismiss callback is required.
 */
package app.dialogs

object EmptyOnDismissAction : Function0<Unit> {
    override fun invoke() {
    }
}
