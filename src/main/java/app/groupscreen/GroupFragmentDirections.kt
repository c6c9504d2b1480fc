/*
 * Builds NavDirections for the two navigation actions that leave the group screen. Each action
 * pairs an action id from resources with a Bundle that carries groupId under the "groupId" key,
 * the same key GroupFragmentArgs.fromBundle reads.
 */
package app.groupscreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_home.R

class GroupFragmentDirections private constructor() {
    data class ActionGroupFragmentToGroupMembersListFragment(
        val groupId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGroupFragmentToGroupMembersListFragment
        /**
         * A new Bundle is built on every read, so callers never share or mutate one instance.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("groupId", groupId) }
    }

    data class ActionGroupFragmentToGroupAddMembersFragment(
        val groupId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGroupFragmentToGroupAddMembersFragment
        override val arguments: Bundle
            get() = Bundle().apply { putString("groupId", groupId) }
    }

    companion object {
        /**
         * The factories return the NavDirections interface, so callers never depend on the
         * concrete data class.
         */
        fun actionGroupToGroupMembers(groupId: String): NavDirections = ActionGroupFragmentToGroupMembersListFragment(groupId)
        fun actionGroupToAddGroupMembers(groupId: String): NavDirections = ActionGroupFragmentToGroupAddMembersFragment(groupId)
    }
}
