/*
 * A shared no-argument callback that does nothing, for slots that require some action.
 */
package app.home.actions

object EmptyAction : () -> Unit {
    override fun invoke() {
        //no-op
    }
}
