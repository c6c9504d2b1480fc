/*
 * Draws the overflow button for a folder in the group toolbar, along with the dropdown it opens.
 * FolderActionsMenu keeps the open flag in remembered state, flips it when the icon is tapped, and
 * passes it to ActionsDropdownMenu. That menu shows a single info item. Tapping the item runs the
 * folder's onInfoClick and then the dismiss callback, which closes the menu.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.groupscreen.LockerComposables
import app.theme.DefaultAppColors
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.ToolbarState.ActionsState.FolderActions
import com.quarolia.feature_home.ui.groups.group.ToolbarState.ItemToolbarState

@Composable
fun FolderActionsMenu(state: ItemToolbarState) {
    // The flag is remembered across recompositions, so the menu keeps its open or closed state
    // while the toolbar redraws. It starts closed.
    val isDropDownVisible = remember { mutableStateOf(false) }
    // The cast throws ClassCastException unless the caller passes a state whose actionsState is
    // FolderActions.
    val action = state.actionsState as FolderActions
    // Tapping the icon toggles the menu, as the locker toolbar's does.
    IconButton(onClick = { isDropDownVisible.value = !isDropDownVisible.value }, modifier = Modifier.testTag("groupScreen-button-more")) {
        Icon(painterResource(R.drawable.ic_more_vertical), tint = DefaultAppColors.current.primary, contentDescription = null)
    }
    // Dismissing flips the same flag that the icon tap set, so an open menu closes.
    ActionsDropdownMenu(expanded = isDropDownVisible.value, actions = action, onDismiss = { isDropDownVisible.value = !isDropDownVisible.value })
}

@Composable
fun ActionsDropdownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    actions: FolderActions,
    onDismiss: () -> Unit
) {
    // The same margin is used both as the menu's horizontal offset and as its item's start
    // padding.
    val offsetX = dimensionResource(R.dimen.locker_drawable_margin)
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.background(DefaultAppColors.current.secondary, RectangleShape),
        DpOffset(offsetX, 0.dp),
        content = {
            val padding = PaddingValues(
                start = dimensionResource(R.dimen.locker_drawable_margin),
                top = dimensionResource(R.dimen.locker_small_margin),
                end = dimensionResource(R.dimen.default_edge_margin),
                bottom = dimensionResource(R.dimen.locker_small_margin)
            )
            DropdownMenuItem(
                text = LockerComposables.menuItemText, onClick = remember(actions, onDismiss) {
                    {
                        // The click lambda is remembered with actions and onDismiss as keys, so it
                        // is rebuilt only when either of them changes. It runs the info action
                        // first and closes the menu after.
                        actions.onInfoClick()
                        onDismiss()
                    }
                }, leadingIcon = LockerComposables.menuItemIcon, contentPadding = padding
            )
        }
    )
}
