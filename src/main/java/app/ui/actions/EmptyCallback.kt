/*
 * A second no-op zero-argument function that behaves the same as EmptyAction.
 */
package app.ui.actions

public object EmptyCallback: Function0<Unit> {
    override fun invoke() = Unit
}
