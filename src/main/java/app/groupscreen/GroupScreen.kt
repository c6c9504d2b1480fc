/*
 * Draws the group screen straight from a GroupViewState and reports every user action through the
 * callbacks, holding only one piece of local state: whether the sort dialog is open. Under the
 * title, the body depends on the status: a failure message, nothing while the status is not yet
 * Success, an empty-state message, or the sort bar with the sorted items. The sort choice leaves
 * as a single index that GroupScreenActions' onSortOrderSelected splits back into a sort and an
 * order. Items are re-sorted from state.currentItems on every recomposition, so the view model's
 * list keeps its own order.
 */
package app.groupscreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import app.contentlist2.ItemUI
import app.contentlist2.ModtimeSelectorLambda
import app.contentlist2.SizeSelectorLambda
import app.contentlist2.TitleAscendingComparator
import app.contentlist2.TitleDescendingComparator
import app.contentlist2.sortItems
import app.settingsui.SortBottomSheet
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import kotlinx.collections.immutable.toImmutableList
import settingsui.getSortLabelRes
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
    // The Scaffold's inner padding goes to the column, so the title and items start below the
    // GroupTopBar built from toolbarState.
    Scaffold(modifier = modifier, topBar = { GroupTopBar(toolbarState = toolbarState) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // At group level the title is the group's; below it, the open item's title, or an
            // empty string when there is no current item.
            Text(
                text = if (isGroupLevel) state.group.title else state.currentItem?.title.orEmpty(),
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_16)).testTag("groupScreen-text-title"),
                style = LocalAppTypography.current.titleLeadMedium,
            )
            // The branches are checked in order: a Failure shows its message first, and any other
            // status that is not Success draws nothing under the title. Only a successful load
            // reaches the empty check.
            when {
                state.stateStatus is StateStatus.Failure -> Text(stringResource(R.string.group_screen_load_failed), Modifier.padding(dimensionResource(R.dimen.padding_16)))
                state.stateStatus != StateStatus.Success -> Unit
                // Which empty message shows depends on the level: no lockers in the group, or an
                // empty locker or folder.
                state.currentItems.isEmpty() -> Text(
                    stringResource(if (isGroupLevel) R.string.group_screen_no_lockers else R.string.empty_locker_description),
                    Modifier.padding(dimensionResource(R.dimen.padding_16)),
                    color = LocalAppColors.current.secondary,
                )
                else -> {
                    // The sort bar (8.8): its label opens the sort sheet, its icon switches between list and grid; the items
                    // are shown in the chosen sort and order, as ItemList sorts them.
                    var sorting by remember { mutableStateOf(false) }
                    // The sort bar is hidden while multi-selecting, and so is the way to open the
                    // sort dialog.
                    if (!state.isMultiSelecting) Row(Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.padding_16)), verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(getSortLabelRes(state.sortSelector)), Modifier.weight(1f).clickable { sorting = true }.testTag("groupScreen-button-sort"))
                        // The icon shows the view the user would switch to. The flag passed is
                        // true when the current view is not the grid, but onToggleListing in
                        // GroupScreenActions ignores it and only toggles.
                        Icon(painterResource(if (state.viewType == UserListSettings.ViewType.GRID) R.drawable.ic_view_list else R.drawable.ic_view_grid), null,
                            Modifier.clickable { onToggleListing(state.viewType != UserListSettings.ViewType.GRID) }.testTag("groupScreen-button-viewType"))
                    }
                    // Dismissing the dialog clears the flag, and so do both of the sheet's
                    // callbacks, so the dialog closes on any outcome.
                    if (sorting) Dialog({ sorting = false }) {
                        SortBottomSheet(state.sortSelector, state.orderSelector, false, false, { sort, order, _ ->
                            sorting = false
                            // The index is the sort's position in this list times two plus the
                            // order's ordinal. onSortOrderSelected reverses it with / 2 for the
                            // sort and % 2 for the order, reading even values as ascending. For
                            // example, 3 decodes to DATE and, being odd, to DESCENDING.
                            onSortOrderSelected(listOf(SortSelector.TITLE, SortSelector.DATE, SortSelector.SIZE).indexOf(sort) * 2 + order.ordinal)
                        }, { sorting = false })
                    }
                    // Size and date go through sortItems with their selector lambdas and the
                    // chosen order. Any other sort falls back to titles, compared
                    // case-insensitively, so "apple" and "Apple" sort together.
                    val sorted = state.currentItems.toImmutableList().let { items ->
                        when (state.sortSelector) {
                            SortSelector.SIZE -> items.sortItems(SizeSelectorLambda, state.orderSelector)
                            SortSelector.DATE -> items.sortItems(ModtimeSelectorLambda, state.orderSelector)
                            else -> items.sortedWith(if (state.orderSelector == OrderSelector.DESCENDING) TitleDescendingComparator(String.CASE_INSENSITIVE_ORDER)
                                else TitleAscendingComparator(String.CASE_INSENSITIVE_ORDER))
                        }
                    }
                    // One row composable serves both layouts. While selecting, a tap flips the
                    // row's current selection. Otherwise a tap opens the item, and a long press
                    // always reaches onItemLongClick, whatever the mode.
                    val item: @Composable (ItemUI) -> Unit = { row ->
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
                    // The grid has two fixed columns. Both layouts key rows by item id, so ids
                    // must be unique, since the lazy layouts reject duplicate keys.
                    if (state.viewType == UserListSettings.ViewType.GRID) LazyVerticalGrid(GridCells.Fixed(2)) { items(sorted, key = { it.id }) { item(it) } }
                    else LazyColumn { items(sorted, key = { it.id }) { item(it) } }
                }
            }
        }
    }
}
