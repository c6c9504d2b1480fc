/*
 * Describes the navigation action to the recovery-key generation screen, carrying the password,
 * recovery code and update flag. The outer class has a private constructor and only groups the
 * action.
 */
package app.recovery.password

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_recovery.R

class CreateMasterPasswordDirections private constructor() {
    public data class ActionCreateMasterPasswordFragmentToGenerateRecoveryKeyFragment(
        public val password: String,
        public val recoveryCode: String,
        public val update: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.toGenerateRecoveryKeyFragment

        /**
         * A new Bundle is built on every read, keyed by the property names; update is false when
         * the caller omits it.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("password", this.password)
                result.putString("recoveryCode", this.recoveryCode)
                result.putBoolean("update", this.update)
                return result
            }
    }

    public companion object
}
