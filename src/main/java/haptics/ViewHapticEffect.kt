/*
 * Plays Android view haptic feedback for the integer codes defined in HapticsHolder and
 * HapticConstants.
 */
package haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticEffect(
    val view: View
): HapticEffect {

    override fun perform(type: Int) {
        // Any other code does nothing, and performHapticFeedback's result is ignored.
        when {
            type == HapticsHolder.view ->
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            type == HapticConstants.matchValue ->
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
