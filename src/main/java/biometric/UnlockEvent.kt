/*
 * Intents for an unlock flow: success, cancel, or loading the code.
 */
package biometric

sealed class UnlockEvent {

    data object UnlockSuccess : UnlockEvent()

    data object UnlockCancel : UnlockEvent()

    data object LoadCode : UnlockEvent()
}
