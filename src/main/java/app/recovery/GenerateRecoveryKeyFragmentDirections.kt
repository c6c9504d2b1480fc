/*
 * Navigation directions from recovery key generation to home, carrying three optional strings. The
 * nested action pairs a fixed action id with an argument Bundle and defines equality over all
 * three values.
 */
package app.recovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_recovery.R

class GenerateRecoveryKeyFragmentDirections private constructor() {
    data class ToHomeAction(
        val lockerId: String? = null,
        val folderPath: String? = null,
        val fileName: String? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_generate_recovery_key_to_home

        /**
         * Builds a new Bundle on every read; a null field is still written under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("lockerId", this.lockerId)
            result.putString("folderPath", this.folderPath)
            result.putString("fileName", this.fileName)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToHomeAction) return false
            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false
            return true
        }

        /**
         * Combines the three hashes with multiplier 31, counting null as 0, so all-null arguments
         * hash to 0.
         */
        override fun hashCode(): Int {
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionGenerateRecoveryKeyFragmentToHomeFragment(lockerId=" + lockerId +
                    ", folderPath=" + folderPath +
                    ", fileName=" + fileName + ")"
        }
    }

    companion object
}
