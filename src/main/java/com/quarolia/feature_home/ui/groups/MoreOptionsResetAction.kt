/*
 * Hides the more options menu by replacing the state with a hidden one whose menuState falls back
 * to null.
 */
package com.quarolia.feature_home.ui.groups

import androidx.compose.runtime.MutableState

class MoreOptionsResetAction(
    private val state: MutableState<GroupsFragment.MoreOptionsVisibilityState>,
) : () -> Unit {
    override fun invoke() {
        state.value = GroupsFragment.MoreOptionsVisibilityState(false)
    }
}
