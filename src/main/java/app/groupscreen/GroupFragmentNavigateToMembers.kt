/*
 * Wraps a GroupFragment as a callback that takes a groupId and navigates to its members list.
 */
package app.groupscreen

import com.quarolia.feature_home.ui.groups.group.GroupFragment

private class GroupFragmentNavigateToMembers(
    private val fragment: GroupFragment,
) : (String) -> Unit {
    override fun invoke(groupId: String) {
        fragment.navigation.navigateToGroupMembersList(groupId)
    }
}
