/*
 * Wraps a navigation action that carries three optional strings as Bundle arguments under the keys
 * lockerId, folderPath and fileName.
 */
package app.sync.ui

import android.os.Bundle
import androidx.navigation.NavDirections

class NavActions {

    /**
     * Omitted arguments default to the text "null", not a null reference, so a receiver sees that
     * literal string.
     */
    data class SyncToHomeAction(val lockerId: String? = "null", val folderPath: String? = "null", val fileName: String? = "null") :
            NavDirections {
        override val actionId: Int = 2131362009

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }

        override fun toString(): String {
            return "ActionSyncFragmentToHomeFragment(lockerId=" + this.lockerId + ", folderPath=" + this.folderPath + ", fileName=" + this.fileName + ')'
        }
    }

    companion object
}
