/*
 * A single shared () -> Unit whose invoke does nothing, for callback slots that take no action.
 */
package app.groupscreen

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
