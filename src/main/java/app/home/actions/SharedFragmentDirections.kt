/*
 * Navigation directions from the shared fragment to the group, group members, add-members and
 * reset-recovery-key destinations. Each nested data class pairs a navigation action id with the
 * arguments its destination reads, and is handed to a NavController to navigate. The outer class
 * has a private constructor and only groups them.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_home.R

class SharedFragmentDirections private constructor() {
    data class GroupAddMembersAction(
        private val groupId: String
    ) : NavDirections {
      override val actionId: Int = R.id.action_sharedFragment_to_groupAddMembersFragment

      /**
       * A new Bundle is built on each read. The key "groupId" must match the argument name the
       * destination declares, so GroupAddMembersAction("g1") yields groupId = "g1".
       */
      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("groupId", this.groupId)
          return result
        }

      /**
       * toString names the navigation action rather than the data class.
       */
      override fun toString(): String = "ActionSharedFragmentToGroupAddMembersFragment(groupId=" + groupId + ")"
    }

    data class GroupAction(
        private val groupId: String
    ) : NavDirections {
      override val actionId: Int = R.id.action_sharedFragment_to_groupFragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("groupId", this.groupId)
          return result
        }

      override fun toString(): String = "ActionSharedFragmentToGroupFragment(groupId=" + groupId + ")"
    }

    data class GroupMembersListAction(
        private val groupId: String
    ) : NavDirections {
      override val actionId: Int = R.id.action_sharedFragment_to_groupMembersListFragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putString("groupId", this.groupId)
          return result
        }

      override fun toString(): String = "ActionSharedFragmentToGroupMembersListFragment(groupId=" + groupId + ")"
    }

    /**
     * update defaults to false, so ResetRecoveryKeyAction() puts update = false in its bundle.
     */
    data class ResetRecoveryKeyAction(
        private val update: Boolean = false
    ) : NavDirections {
      override val actionId: Int = R.id.action_sharedFragment_to_resetRecoveryKeyFragment

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("update", this.update)
          return result
        }

      override fun toString(): String = "ActionSharedFragmentToResetRecoveryKeyFragment(update=" + update + ")"
    }

    companion object
}
