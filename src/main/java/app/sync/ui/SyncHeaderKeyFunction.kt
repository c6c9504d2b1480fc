/*
 * Returns the same constant key string on every call.
 */
package app.sync.ui

internal object SyncHeaderKeyFunction : () -> String {
    override fun invoke(): String =
        "header"
}
