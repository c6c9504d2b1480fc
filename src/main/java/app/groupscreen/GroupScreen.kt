package app.groupscreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.group.GroupViewState
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.group.GroupTopBar
import com.quarolia.feature_home.ui.groups.group.ToolbarState
import mvi.StateStatus

/**
 * The group screen: the top bar for what is open, its name, and the items shown there (the group's
 * lockers, or a locker's or folder's content). A tap opens an item, a long press starts selecting,
 * and while selecting a tap toggles the item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupScreen(
    modifier: Modifier,
    toolbarState: ToolbarState,
    state: GroupViewState,
    isGroupLevel: Boolean,
    onMoreClick: (ContentItem) -> Unit,
    onToggleSelection: (Boolean, ContentItem) -> Unit,
    onToggleListing: (Boolean) -> Unit,
    onItemClick: (ContentItem) -> Unit,
    onItemLongClick: (ContentItem) -> Unit,
    onDismissSnackbar: () -> Unit,
    onMoveHere: () -> Unit,
    onBackPress: () -> Unit,
    onReset: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onSortOrderSelected: (Int) -> Unit,
) {
    Scaffold(modifier = modifier, topBar = { GroupTopBar(toolbarState = toolbarState) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            Text(
                text = if (isGroupLevel) state.group.title else state.currentItem?.title.orEmpty(),
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_16)).testTag("groupScreen-text-title"),
                style = LocalAppTypography.current.titleLeadMedium,
            )
            when {
                state.stateStatus is StateStatus.Failure -> Text(stringResource(R.string.group_screen_load_failed), Modifier.padding(dimensionResource(R.dimen.padding_16)))
                state.stateStatus != StateStatus.Success -> Unit
                state.currentItems.isEmpty() -> Text(
                    stringResource(if (isGroupLevel) R.string.group_screen_no_lockers else R.string.empty_locker_description),
                    Modifier.padding(dimensionResource(R.dimen.padding_16)),
                    color = LocalAppColors.current.secondary,
                )
                else -> LazyColumn {
                    items(state.currentItems, key = { it.id }) { row ->
                        Text(
                            text = row.item.title,
                            style = LocalAppTypography.current.body,
                            modifier = Modifier.fillMaxWidth()
                                .combinedClickable(
                                    onClick = { if (state.isMultiSelecting) onToggleSelection(!row.isSelected, row.item) else onItemClick(row.item) },
                                    onLongClick = { onItemLongClick(row.item) },
                                )
                                .padding(dimensionResource(R.dimen.padding_16)),
                        )
                        if (state.isMultiSelecting) Checkbox(checked = row.isSelected, onCheckedChange = { onToggleSelection(it, row.item) })
                    }
                }
            }
        }
    }
}
