package com.quarolia.feature_home.ui.groups

import T.w0_2

class MoreOptionsResetAction(
    private val state: w0_2<GroupsFragment.MoreOptionsVisibilityState>,
) : () -> Unit {
    override fun invoke() {
        // Hides the menu and drops the selected group, since menuState defaults to null.
        state.setValue(GroupsFragment.MoreOptionsVisibilityState(false))
    }
}
