/*
 * Navigation directions from the reset screen to recovery key generation. The nested action
 * carries a required password and recovery code plus an update flag that defaults to false.
 * Because it is a plain class, it defines its own equality, hash and string form.
 */
package app.recovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_recovery.R

class ResetRecoveryKeyFragmentDirections private constructor() {
    class ToGenerateRecoveryKeyAction(
        val password: String,
        val recoveryCode: String,
        val update: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_reset_to_generate_recovery_key

        /**
         * A fresh Bundle is built on each read, with update stored as a boolean.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("password", this.password)
            result.putString("recoveryCode", this.recoveryCode)
            result.putBoolean("update", this.update)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // Fields are compared in declaration order and the first mismatch returns false, so
            // two actions are equal only when all three match.
            return if (other !is ToGenerateRecoveryKeyAction) {
                false
            } else if (this.password != other.password) {
                false
            } else if (this.recoveryCode != other.recoveryCode) {
                false
            } else {
                this.update == other.update
            }
        }

        override fun hashCode(): Int {
            var result = this.password.hashCode()
            result = 31 * result + this.recoveryCode.hashCode()
            result = 31 * result + this.update.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionResetRecoveryKeyFragmentToGenerateRecoveryKeyFragment(password=" + this.password + ", recoveryCode=" + this.recoveryCode + ", update=" + this.update + ")"
        }
    }

    companion object
}
