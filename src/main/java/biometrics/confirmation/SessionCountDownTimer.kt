/*
 * Counts a session's remaining time in one-second ticks, emitting whole seconds left through the
 * owning view model until it is unlocked, then a time-up effect.
 */
package biometrics.confirmation

import android.os.CountDownTimer
import biometric.BiometricEvent

class SessionCountDownTimer(
    private val owner: BiometricConfirmationViewModel,
    duration: Long
) : CountDownTimer(duration, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (!owner.unlocked) {
            owner.emitEffect(BiometricEvent.TimerUpdate(millisUntilFinished.div(1000L)))
            return
        }

        cancel()
    }

    override fun onFinish() = owner.emitEffect(BiometricEvent.TimesUp)
}
