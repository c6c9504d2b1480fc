/*
 * Navigates to the member list for the given group id, then calls onDone.
 */
package groups.ui

import com.quarolia.feature_home.ui.groups.GroupsFragment

class NavigateToGroupMembers(private val fragment: GroupsFragment, private val onDone: () -> Unit) : (String) -> Unit {
  override fun invoke(p1: String) {
    // onDone runs even when navigationProvider holds no value.
    fragment.navigationProvider.value?.navigateToGroupMembersList(p1)
    onDone()
  }
}
