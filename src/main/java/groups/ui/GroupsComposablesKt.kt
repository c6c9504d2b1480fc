/*
 * Builds the group action menu shown in a modal bottom sheet. MenuBottomSheet maps a GroupInfo
 * onto SelectableRow. SelectableRow draws an IllustrationMessage header with the group name and a
 * close button, then a lazy list of IconRow entries. Each entry's click calls back with the group
 * id, and for some entries also the name. The two GroupInfo flags decide whether delete and edit
 * appear, while move, share and rename always show. Closing through the header icon hides the
 * sheet first and then calls onDismiss.
 */
package groups.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import com.quarolia.feature_home.R
import kotlinx.coroutines.launch

/**
 * One tappable menu line: the whole box is the click target, announced to accessibility as a
 * button, with a primary-tinted decorative icon and a title that takes the remaining width.
 */
@Composable
fun IconRow(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes icon: Int,
    onRowClick: () -> Unit,
) {
    Box(
        modifier = modifier.clickable(role = Role.Button, onClick = onRowClick)
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = dimensionResource(id = 2131166040),
                horizontal = dimensionResource(id = 2131166002),
            ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166004)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                tint = LocalAppColors.current.primary,
            )
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = LocalAppTypography.current.subtitle1Medium,
            )
        }
    }
}

/**
 * Lists the menu entries for one group. Each row's click forwards title to its callback, and the
 * move, share and rename rows also forward subtext. MenuBottomSheet passes the group id as title
 * and the group name as subtext, and wires onRowClick to the delete row and onCheckBoxClick to the
 * edit row.
 */
@Composable
fun SelectableRow(
    modifier: Modifier,
    isChecked: Boolean,
    title: String,
    subtext: String,
    isDisabled: Boolean,
    onRowClick: (String) -> Unit,
    onCheckBoxClick: (String) -> Unit,
    onClick: (String, String) -> Unit,
    onLongClick: (String, String) -> Unit,
    onSwipe: (String, String) -> Unit,
    trailingIcon: () -> Unit,
) {
    // navigationBarsPadding keeps the last rows above the system navigation bar.
    Column(
        modifier = modifier.navigationBarsPadding()
    ) {
        // The header shows subtext rather than title, and its close icon runs trailingIcon.
        IllustrationMessage(
            title = subtext,
            onClose = trailingIcon,
        )
        LazyColumn {
            // Delete appears only when isChecked is true, and edit needs isDisabled true as well.
            // Example: isChecked true with isDisabled false gives delete, move, share and rename,
            // while isChecked false gives only move, share and rename.
            if (isChecked) {
                if (isDisabled) {
                    item {
                        IconRow(
                            title = stringResource(id = R.string.groups_menu_edit),
                            icon = R.drawable.ic_edit,
                            onRowClick = { onCheckBoxClick(title) },
                        )
                    }
                }
                item {
                    IconRow(
                        title = stringResource(id = R.string.groups_menu_delete),
                        icon = R.drawable.ic_delete,
                        onRowClick = { onRowClick(title) },
                    )
                }
            }
            item {
                IconRow(
                    title = stringResource(id = R.string.groups_menu_move),
                    icon = R.drawable.ic_move,
                    onRowClick = { onClick(title, subtext) },
                )
            }
            item {
                IconRow(
                    title = stringResource(id = R.string.groups_menu_share),
                    icon = R.drawable.ic_share,
                    onRowClick = { onLongClick(title, subtext) },
                )
            }
            item {
                IconRow(
                    title = stringResource(id = R.string.groups_menu_rename),
                    icon = R.drawable.ic_rename,
                    onRowClick = { onSwipe(title, subtext) },
                )
            }
        }
    }
}

/**
 * Header row of image, single-line title and close button, followed by a divider across the sheet.
 */
@Composable
fun IllustrationMessage(
    modifier: Modifier = Modifier,
    title: String,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = 2131231093),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = dimensionResource(id = 2131166002),
                    top = dimensionResource(id = 2131165274),
                    bottom = dimensionResource(id = 2131165274),
                    end = dimensionResource(id = 2131166002),
                )
            )
            // weight(1f) lets the title fill the space between image and button; a long name is
            // cut to one line with an ellipsis so the close button stays visible.
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(id = 2131166044)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.headline,
            )
            IconButton(onClick = onClose)
        }
        Divider(
            color = LocalAppColors.current.divider,
            thickness = dimensionResource(id = 2131166086),
        )
    }
}

/**
 * Close button drawing the cross icon in the theme's onSurface colour. It has the same name as the
 * Material3 IconButton, so the body calls that one fully qualified.
 */
@Composable
fun IconButton(onClick: () -> Unit) {
    androidx.compose.material3.IconButton(
        onClick = onClick,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.cross_light),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Shows the menu for menuState in a modal sheet without drag handle or tonal elevation. Swipe-down
 * or outside-tap dismissals go straight to onDismiss, while the header close icon runs the hide
 * animation first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenuBottomSheet(
    modifier: Modifier = Modifier,
    menuSheetState: SheetState = rememberModalBottomSheetState(),
    menuState: GroupInfo,
    onDelete: (String) -> Unit,
    onEdit: (String) -> Unit,
    onMove: (String, String) -> Unit,
    onShare: (String, String) -> Unit,
    onRename: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Scope tied to this composition, used to run the suspending hide() from a plain click
    // handler.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = menuSheetState,
        shape = LocalAppShapes.current.bottomSheetShape,
        tonalElevation = 0.dp,
        dragHandle = null,
    ) {
        // Because the group id is passed as title, delete and edit receive only the id, while
        // move, share and rename receive both id and name.
        SelectableRow(
            modifier = modifier,
            isChecked = menuState.isEditAllowed,
            title = menuState.groupId,
            subtext = menuState.groupName,
            isDisabled = menuState.isGroupsMvpEnabled,
            onRowClick = onDelete,
            onCheckBoxClick = onEdit,
            onClick = onMove,
            onLongClick = onShare,
            onSwipe = onRename,
            trailingIcon = {
                // hide the sheet with its animation before dismissing it
                scope.launch { menuSheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
        )
    }
}
