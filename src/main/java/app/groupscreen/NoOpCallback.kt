/*
 * A single shared () -> Unit whose invoke ignores each call, for callbacks that must do nothing.
 */
package app.groupscreen

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
