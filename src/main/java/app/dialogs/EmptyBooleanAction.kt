/*
 * No-op Boolean handler, usable wherever a Boolean callback is required.
 */
package app.dialogs

object EmptyBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}
