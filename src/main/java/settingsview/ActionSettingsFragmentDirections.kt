/*
 * Builds the navigation action from settings to the auto-lock action sheet. It carries the timer
 * as a Long argument under the key "timer". Equality and hash code depend only on timer, so two
 * directions with the same timer compare equal.
 */
package settingsview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_settings.R

class ActionSettingsFragmentDirections {
    class ToAutoLockActionSheetDirections(
        val timer: Long
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_settingsFragment_to_autoLockActionSheet

        /**
         * A new Bundle is created on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("timer", timer)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToAutoLockActionSheetDirections) return false
            return timer == other.timer
        }

        override fun hashCode(): Int = timer.hashCode()

        override fun toString(): String =
            "ActionSettingsFragmentToAutoLockActionSheet(timer=$timer)"
    }

    companion object DirectionsFactory {
        fun toAutoLockActionSheetDirections(timer: Long): NavDirections = ToAutoLockActionSheetDirections(timer)
    }
}
