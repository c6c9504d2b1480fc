/*
 * Defines the navigation action from the password-reset screen to the home screen. On each read it
 * puts lockerId, folderPath and fileName into a new Bundle.
 */
package app.recovery.password

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_recovery.R

class ResetNewMasterPasswordToHomeDirections {
    public data class ActionResetNewMasterPasswordFragmentToHomeFragment(
        public val lockerId: String? = "null",
        public val folderPath: String? = "null",
        public val fileName: String? = "null",
    ) : NavDirections {
        public override val actionId: Int = R.id.toHomeFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }
    }

    public companion object {}
}
