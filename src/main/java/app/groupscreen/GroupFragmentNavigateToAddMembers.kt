/*
 * Wraps a GroupFragment as a callback that takes a groupId and navigates to its add-members route.
 */
package app.groupscreen

import com.quarolia.feature_home.ui.groups.group.GroupFragment

private class GroupFragmentNavigateToAddMembers(
    private val fragment: GroupFragment,
) : (String) -> Unit {
    override fun invoke(groupId: String) {
        fragment.navigation.navigateToAddGroupMembers(groupId)
    }
}
