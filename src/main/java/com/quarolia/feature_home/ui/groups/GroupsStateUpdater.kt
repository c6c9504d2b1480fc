/*
 * Opens the more-options menu for a clicked group. Each call replaces the shared visibility state
 * with a shown state whose menu data copies the group's id, title and edit permission, plus the
 * screen-wide MVP flag.
 */
package com.quarolia.feature_home.ui.groups

import app.group.UiGroup
import app.group.GroupsViewState
import groups.ui.GroupInfo
import androidx.compose.runtime.MutableState

class GroupsStateUpdater(
    private val state: GroupsViewState,
    private val groupsState: MutableState<GroupsFragment.MoreOptionsVisibilityState>,
) : (UiGroup) -> Unit {
    override fun invoke(group: UiGroup) {
        groupsState.value = GroupsFragment.MoreOptionsVisibilityState(
            isShown = true,
            menuState = GroupInfo(
                groupId = group.id,
                groupName = group.title,
                isEditAllowed = group.isEditAllowed,
                isGroupsMvpEnabled = state.isGroupsMvpEnabled,
            ),
        )
    }
}
