/*
 * Navigation directions from the members list. The add-members action stores its groupId in a new
 * Bundle under "groupId", the same key name that GroupMembersListFragmentArgs reads.
 */
package app.groupmembers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_home.R

class GroupMembersListFragmentDirections {

    data class ActionGroupsMembersListFragmentToGroupAddMembersFragment(val groupId:kotlin.String) : NavDirections {

        override val actionId: kotlin.Int
            get() = R.id.toGroupAddMembersAction

        override val arguments: Bundle
            get() = Bundle().apply{
                this.putString("groupId", this@ActionGroupsMembersListFragmentToGroupAddMembersFragment.groupId)
            }
    }

    companion object
}
