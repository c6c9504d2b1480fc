package app.groupscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.ViewComposableScope
import app.dialogs.DialogState
import app.group.ViewAction
import app.groups2.GroupViewModel
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.contentitem.ContentItem
import groups.ui.GroupDialogData
import kotlinx.coroutines.CoroutineScope

// The group screen's callbacks under the names GroupContent gives them, each handing on to the
// view model's ViewAction.

internal fun GroupViewModel.onItemClick(item: ContentItem) = process(ViewAction.ItemClick(item))

/** A long press starts selecting with the pressed item selected. */
internal fun GroupViewModel.onItemLongClick(item: ContentItem) {
    process(ViewAction.StartMultiSelection)
    process(ViewAction.ItemSelected(item.id, true))
}

internal fun GroupViewModel.onDismissSnackbar() = process(ViewAction.FinishMultiSelection)
internal fun GroupViewModel.onLockerAction() = process(ViewAction.MoveItems)
internal fun GroupViewModel.onBackPress() = process(ViewAction.NavigateBack)
internal fun GroupViewModel.onReset() = process(ViewAction.NavigateBackToGroup)
internal fun GroupViewModel.onRefresh(isRefreshing: Boolean) = process(ViewAction.RefreshItems)
internal fun GroupViewModel.onNavigate(item: ContentItem) = process(ViewAction.MoreClick(item))
internal fun GroupViewModel.onToggleSelection(select: Boolean, item: ContentItem) = process(ViewAction.ItemSelected(item.id, select))
internal fun GroupViewModel.onToggleListing(isListing: Boolean) = process(ViewAction.ChangeViewType)

/** Sort orders by position: title, date, size, each ascending then descending. */
internal fun GroupViewModel.onSortOrderSelected(sortOrder: Int) {
    process(ViewAction.ChangeSort(listOf(SortSelector.TITLE, SortSelector.DATE, SortSelector.SIZE)[sortOrder / 2]))
    process(ViewAction.ChangeOrder(if (sortOrder % 2 == 0) OrderSelector.ASCENDING else OrderSelector.DESCENDING))
}

internal fun DialogState<GroupDialogData>.show(id: String, name: String) = showWithData(GroupDialogData(id, name))

/** Runs [collect] while the screen is composed. */
@Composable
internal fun ViewComposableScope.ComposeEventCollector(collect: suspend CoroutineScope.() -> Unit) {
    LaunchedEffect(this) { collect() }
}
