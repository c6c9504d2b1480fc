/*
 * No-op retry handler, usable wherever a retry callback is required.
 */
package app.dialogs

object EmptyOnRetryAction : Function0<Unit> {
    override fun invoke() {
    }
}
