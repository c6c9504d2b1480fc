/*
 * One-shot effects for the biometric screen: success, cancel, countdown ticks with time left,
 * expiry, and error.
 */
package biometric

import mvi.ViewEffect

sealed class BiometricEvent : ViewEffect {

    data object OnSuccess : BiometricEvent()

    data object OnCancel : BiometricEvent()

    data class TimerUpdate(
        val timeLeft: Long,
    ) : BiometricEvent()

    data object TimesUp : BiometricEvent()

    data object Error : BiometricEvent()
}
