/*
 * Builds the group screen's Material 3 top bar, with a fixed title, an avatar in the navigation
 * slot and actions chosen by the kind of toolbar state.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.groupscreen.LockerComposableSingletons
import app.groupscreen.ToolbarAvatarContent
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.feature_home.ui.groups.group.ToolbarState.GroupToolbarState
import com.quarolia.feature_home.ui.groups.group.ToolbarState.ItemToolbarState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupTopBar(
    modifier: Modifier = Modifier,
    toolbarState: ToolbarState
) {
    // GroupToolbarState gets GroupToolbar. An ItemToolbarState for a FolderItem gets
    // FolderActionsMenu, which casts its actionsState to FolderActions, and any other item gets
    // ToolbarActions. Any other state shows no actions. The avatar content is built for the
    // current state and invoked directly inside the navigation slot.
    TopAppBar(
        title = LockerComposableSingletons.toolbarTitle,
        modifier = modifier,
        navigationIcon = {
            ToolbarAvatarContent(state = toolbarState)()
        },
        actions = {
            when (toolbarState) {
                is GroupToolbarState -> GroupToolbar(toolbarState)
                is ItemToolbarState -> if (toolbarState.item is FolderItem) FolderActionsMenu(
                    toolbarState
                ) else ToolbarActions(toolbarState)
                else -> Unit
            }
        }
    )
}
