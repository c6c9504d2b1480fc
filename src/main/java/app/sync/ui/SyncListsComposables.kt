/*
 * Assembles the sync screen's main pieces: the scrolling list of transfer sections, the entry
 * point that binds a NewSyncViewModel to the screen content, and the top app bar.
 * TransferListsSection passes its four lists and their visibility flags to TabSectionsBuilder,
 * which supplies the LazyColumn content. SyncContent collects the view model's state and passes
 * it, together with a ViewModelHost, to the content lambda returned by SyncViewContent.
 */
package app.sync.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.quarolia.feature_sync.view.NavigateHomeAction
import com.quarolia.feature_sync.view.ToolbarAction
import sync.presentation.NewSyncViewModel
import sync.presentation.UiSyncData as TransferItemState
import app.sync.ui.TabCallbacksImpl as SyncScreenState
import androidx.compose.runtime.collectAsState
import app.lifecycle.flow.ViewModelHost

@Composable
fun TransferListsSection(
    inProgressList: SnapshotStateList<TransferItemState>,
    unfinishedList: SnapshotStateList<TransferItemState>,
    completedList: SnapshotStateList<TransferItemState>,
    pendingList: SnapshotStateList<TransferItemState>,
    hasProgress: Boolean,
    settings: LazyListState,
    showInProgressState: Boolean,
    showUnfinishedState: Boolean,
    showCompletedState: Boolean,
    showPendingState: Boolean,
    screenState: SyncScreenState,
) {
    // Arguments go to TabSectionsBuilder by position as list/flag pairs, in the order in-progress,
    // pending, unfinished, completed. That order differs from this function's parameter order, so
    // any reordering must follow the builder's signature.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = settings,
        content = TabSectionsBuilder(
            inProgressList,
            showInProgressState,
            pendingList,
            showPendingState,
            unfinishedList,
            showUnfinishedState,
            completedList,
            showCompletedState,
            screenState,
            hasProgress
        )
    )
}

@Composable
fun SyncContent(
    viewModel: NewSyncViewModel,
    onNavigateHomeAction: NavigateHomeAction,
    onToolbarAction: ToolbarAction
) {
    // collectAsState subscribes to the state flow and recomposes here on each new emission, so the
    // content always receives the latest value.
    SyncViewContent(viewModel, onNavigateHomeAction, onToolbarAction)(
        ViewModelHost(viewModel), viewModel.state.collectAsState().value
    )
}

/**
 * The opt-in is needed because Material3's TopAppBar is experimental. TopAppBarActions returns a
 * function that is applied to the RowScope of the actions slot.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SyncDialog(
    hasProgress: Boolean,
    onDeleteTransferItemsClick: () -> Unit,
    onToolbarAction: ToolbarAction
) {
    TopAppBar(
        title = { SyncTitleComposable() },
        navigationIcon = { ToolbarNavigationIcon(onToolbarAction) },
        actions = { TopAppBarActions(hasProgress, onDeleteTransferItemsClick)(this) })
}
