/*
 * A single shared () -> Unit with an empty invoke, for listener slots that react to nothing.
 */
package app.groupscreen

internal object NoOpListener : () -> Unit {
    override fun invoke() {}
}
