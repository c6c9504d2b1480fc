/*
 * No-op confirm handler, usable where a confirm callback is required.
 */
package app.dialogs

object EmptyOnConfirmAction : Function0<Unit> {
    override fun invoke() {
    }
}
