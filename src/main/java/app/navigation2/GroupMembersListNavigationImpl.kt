package app.navigation2

import app.groupmembers.GroupMembersListFragmentDirections
import com.quarolia.domain.interfaces.navigation.GroupMembersListNavigation
import navigator.AppNavigator

/** The members list's way on: to adding members to the group. */
class GroupMembersListNavigationImpl(
    private val appNavigator: AppNavigator
) : GroupMembersListNavigation {

    override fun navigateToAddGroupMembers(groupId: String) = appNavigator.navigate(
        GroupMembersListFragmentDirections.ActionGroupsMembersListFragmentToGroupAddMembersFragment(groupId)
    )
}
