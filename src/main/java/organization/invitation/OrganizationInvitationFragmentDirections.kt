/*
 * Navigation directions from the organization invitation screen to home, carrying three string
 * arguments in a Bundle.
 */
package organization.invitation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_organization.R

class OrganizationInvitationFragmentDirections {
    // Defaults are the literal text "null", not a null reference.
    data class ActionOrganizationInvitationFragmentToHomeFragment(
        val lockerId: String? = "null",
        val folderPath: String? = "null",
        val fileName: String? = "null"
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_organization_invitation_fragment_to_homeFragment

        /**
         * A new Bundle is built on every read, under keys that must match the argument names the
         * destination reads; values stay null only when a caller passes null explicitly.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }
    }

    companion object
}
