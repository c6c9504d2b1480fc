/*
 * Draws the group screen's overflow button and the dropdown it opens. Whether the menu is open
 * lives in remembered Compose state. Each entry closes the menu before calling its action from the
 * toolbar state's GroupActions, passing the group's id, or its id and title.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.DefaultAppColors
import com.quarolia.feature_home.R

/**
 * The group's own menu: its members, adding members, and, as the user may edit the group, renaming
 * and deleting it, or else leaving it.
 */
@Composable
fun GroupToolbar(toolbarState: ToolbarState.GroupToolbarState) {
    // remember keeps the flag across recompositions, and it starts false so the menu is closed on
    // first draw.
    var expanded by remember { mutableStateOf(false) }
    val group = toolbarState.group
    val actions = toolbarState.actionsState
    IconButton(onClick = { expanded = true }, modifier = Modifier.testTag("groupScreen-button-more")) {
        Icon(painterResource(R.drawable.ic_more_vertical), contentDescription = stringResource(R.string.group_screen_menu))
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, modifier = Modifier.background(DefaultAppColors.current.secondary)) {
        // Each entry goes through this local helper, so it sets expanded to false before running
        // its action; a new entry should use it to keep that order.
        val item: @Composable (Int, () -> Unit) -> Unit = { text, onClick ->
            DropdownMenuItem(text = { Text(stringResource(text)) }, onClick = { expanded = false; onClick() }, contentPadding = menuPadding())
        }
        item(R.string.group_screen_members) { actions.onMembersClick(group.id) }
        item(R.string.group_screen_add_members) { actions.onAddMembersClick(group.id) }
        // isEditAllowed picks the branch: true adds rename and delete, false adds only leave, so
        // the menu holds four or three entries.
        if (group.isEditAllowed) {
            item(R.string.group_screen_rename) { actions.onRenameClick(group.id, group.title) }
            item(R.string.executables_groups_group_delete_menu) { actions.onDeleteClick(group.id, group.title) }
        } else {
            item(R.string.group_screen_leave) { actions.onLeaveClick(group.id, group.title) }
        }
    }
}
