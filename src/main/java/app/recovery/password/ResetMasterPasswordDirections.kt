/*
 * Defines the navigation action to the new-master-password reset screen, passing the recovery key
 * under the key recoveryKey. actionId is a getter that reads the resource id on each access.
 */
package app.recovery.password

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_recovery.R

class ResetMasterPasswordDirections private constructor() {
    public data class ActionToResetNewMasterPasswordFragment(
        public val recoveryKey: String,
    ) : NavDirections {
        public override val actionId: Int
            get() = R.id.toResetNewMasterPasswordFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("recoveryKey", this.recoveryKey)
                return result
            }
    }

    public companion object
}
