/*
 * Renders an overflow icon button that opens and closes a dropdown of locker actions: download
 * all, info, and an entry drawn in the warning color. ToolbarActions owns the expanded flag in
 * remembered state and passes it, with a closing callback, to ActionsDropdown. ActionsDropdown
 * forwards item clicks to the callbacks held in the LockerActions state. menuPadding gives each
 * item the same content padding.
 */
package com.quarolia.feature_home.ui.groups.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.quarolia.feature_home.R
import app.theme.DefaultAppColors

@Composable
fun ToolbarActions(
    toolbarState: ToolbarState.ItemToolbarState
) {
    // Held with remember, so the flag survives recomposition but resets to closed when
    // ToolbarActions leaves the composition.
    var isDropdownExpanded by remember { mutableStateOf(false) }

    IconButton(onClick = { isDropdownExpanded = !isDropdownExpanded }) {
        Icon(
            painter = painterResource(R.drawable.ic_more_vertical),
            tint = DefaultAppColors.current.primary,
            contentDescription = null,
        )
    }

    // The cast requires actionsState to be LockerActions; any other ActionsState subtype makes it
    // throw ClassCastException during composition.
    val actions = toolbarState.actionsState as ToolbarState.ActionsState.LockerActions
    // Dismissal arrives while the menu is open, so toggling here flips true to false and closes
    // it. The item handlers reuse the same callback.
    ActionsDropdown(
        expanded = isDropdownExpanded,
        actionsState = actions,
        onDismissClicked = { isDropdownExpanded = !isDropdownExpanded }
    )
}

@Composable
fun ActionsDropdown(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    actionsState: ToolbarState.ActionsState.LockerActions,
    onDismissClicked: () -> Unit,
) {
    // The x offset of padding_16 shifts the popup sideways from its anchor position. Whether it is
    // shown depends only on expanded.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissClicked,
        modifier = modifier
            .background(DefaultAppColors.current.secondary),
        offset = DpOffset(dimensionResource(R.dimen.padding_16), 0.dp),
    ) {
        // Runs the download callback first, then closes the menu through the shared dismiss
        // callback.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.executables_file_manager_mnemonics_download_all)) },
            contentPadding = menuPadding(),
            onClick = {
                actionsState.onDownloadFilesClick()
                onDismissClicked()
            },
            leadingIcon = { Icon(painterResource(R.drawable.ic_download), contentDescription = null) },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.executables_file_manager_info)) },
            onClick = actionsState.onDetailsClick,
            contentPadding = menuPadding(),
            leadingIcon = { Icon(painterResource(R.drawable.ic_info), contentDescription = null) },
        )
        DropdownMenuItem(
            text = {
                Text(
                    stringResource(R.string.executables_groups_group_delete_menu),
                    color = DefaultAppColors.current.warning,
                )
            },
            contentPadding = menuPadding(),
            onClick = {
                actionsState.onInfoClick()
                onDismissClicked()
            },
            leadingIcon = { Icon(painterResource(R.drawable.ic_delete), contentDescription = null) },
        )
    }
}

/**
 * Reads dimension resources, so it can only be called from a composable. Each item gets padding_16
 * at the start and padding_8 above and below.
 */
@Composable
fun menuPadding(): PaddingValues = PaddingValues(
    start = dimensionResource(R.dimen.padding_16),
    end = dimensionResource(2131165370),
    top = dimensionResource(R.dimen.padding_8),
    bottom = dimensionResource(R.dimen.padding_8),
)
