/*
 * A no-op zero-argument function, usable wherever a callback is required.
 */
package app.ui.actions

public object EmptyAction: Function0<Unit> {
    override fun invoke() = Unit
}
