/*
 * Navigation directions out of the groups fragment, with one data class per destination. Each
 * returns a fixed action id from R and builds a new Bundle every time arguments is read. Three of
 * them carry a groupId string and one carries an update Boolean.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_home.R

class NavigationActions {

    data class ActionGroupsMvpFragmentToGroupAddMembersFragment(
        val groupId: String
    ) : NavDirections {

        override val actionId: Int get() =
            R.id.action_groupsMvpFragment_to_groupAddMembersFragment

        /**
         * Because these are data classes, two directions with the same groupId are equal and hash
         * the same.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // Bundle keys are case-sensitive, and all three group directions use this same
            // "groupId" key.
            result.putString("groupId", this.groupId)
            return result
        }
    }

    data class ActionGroupsMvpFragmentToGroupFragment(val groupId: String) : NavDirections {
        override val actionId: Int get() = R.id.action_groupsMvpFragment_to_groupFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("groupId", this.groupId)
            return result
        }
    }

    data class ActionGroupsMvpFragmentToGroupMembersListFragment(
        val groupId: String
    ) : NavDirections {

        override val actionId: Int get() =
            R.id.action_groupsMvpFragment_to_groupMembersListFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("groupId", this.groupId)
            return result
        }
    }

    /**
     * Leaving out update writes false, so the "update" key is always in the bundle.
     */
    data class ActionGroupsMvpFragmentToResetRecoveryKeyFragment(val update: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.action_groupsMvpFragment_to_resetRecoveryKeyFragment

        override val arguments: Bundle get() {
            return Bundle().apply {
                putBoolean("update", update)
            }
        }
    }

    companion object
}
