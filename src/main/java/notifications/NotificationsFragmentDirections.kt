/*
 * Builds the directions by hand. Each one pairs its action id with a Bundle that is rebuilt on
 * every read of arguments.
 */
package notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.android.encrypt.cloud.R

/** The ways out of the notifications screen that carry arguments. */
object NotificationsFragmentDirections {
    /**
     * With the default, the reset screen receives update=false in its arguments.
     */
    data class ActionNotificationsToResetRecoveryKey(val update: Boolean = false) : NavDirections {
        override val actionId = R.id.action_notifications_to_reset_recovery_key
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("update", update) }
    }

    fun actionNotificationsToResetRecoveryKey(update: Boolean = false): NavDirections =
        ActionNotificationsToResetRecoveryKey(update)
}
