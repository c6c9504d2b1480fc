/*
 * No-op String handler, usable wherever a String callback is required.
 */
package app.dialogs

object NonNullStringAction : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}
