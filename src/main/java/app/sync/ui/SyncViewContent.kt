package app.sync.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.lifecycle.flow.ViewModelHost
import listing.clearFocusOnKeyboardDismiss
import sync.presentation.NewSyncViewModel
import sync.presentation.SyncListAction
import sync.presentation.SyncViewState as SyncViewStateModel
import com.quarolia.feature_sync.view.NavigateHomeAction
import com.quarolia.feature_sync.view.ToolbarAction

class SyncViewContent(
    private val viewModel: NewSyncViewModel,
    private val listener: NavigateHomeAction,
    private val handlers: ToolbarAction
) {
    @Composable
    operator fun invoke(viewModelHost: ViewModelHost<SyncListAction>, state: SyncViewStateModel) {
        // Both list states are passed to the screen content, one per tab, so each tab keeps its
        // scroll position.
        val firstListState = rememberLazyListState()
        val secondListState = rememberLazyListState()
        // Remembered with no keys, so the same SnackbarHostState lives for as long as this
        // call stays in the composition.
        val snackbarHostState = remember { SnackbarHostState() }
        // Each dialog flag is saveable, so an open dialog survives configuration change and
        // process recreation.
        val showResumeDialogState = rememberSaveable { mutableStateOf(false) }
        val showNotifyDialogState = rememberSaveable { mutableStateOf(false) }
        val send = viewModelHost::dispatch
        // Adds all four list sizes of both directions; the clean action is enabled once any list
        // holds at least one item.
        val hasTransfers = with(state) {
            listOf(inProgressUploads, unfinishedUploads, pendingUploads, completedUploads, inProgressDownloads,
                unfinishedDownloads, pendingDownloads, completedDownloads).any { it.isNotEmpty() }
        }
        Scaffold(
            modifier = Modifier.clearFocusOnKeyboardDismiss(),
            topBar = { SyncDialog(hasTransfers, ClearSyncAction(viewModel), handlers) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { innerPadding ->
            // Argument order must match SyncContentLayout's constructor (TabCallbacksImpl's):
            // the row actions (cancel, open, retry, item click) and, per direction, the sections'
            // expand toggles and their bulk actions.
            SyncContentLayout(
                state,
                firstListState,
                secondListState,
                showResumeDialogState,
                showNotifyDialogState,
                { },
                BooleanClickHandler(viewModel, rememberCoroutineScope(), secondListState, firstListState),
                { },
                StringEventForwarder(viewModel),
                { send(SyncListAction.CancelAllPending(it)) },
                { send(SyncListAction.OpenDownloadedFile(it)) },
                { },
                { send(SyncListAction.CleanAllCompleted(it)) },
                StringEventForwarderE(viewModel),
                ItemClickHandler(viewModel, listener),
                BooleanEventForwarderB(viewModel),
                BooleanEventForwarder(viewModel),
                { send(SyncListAction.CompletedExpand(it)) },
                BooleanEventForwarderC(viewModel),
            )(innerPadding)
        }
        // The in-progress header's cancel-all sets one flag per direction (downloads, uploads); each
        // asks before cancelling that direction's in-progress and pending transfers.
        if (showResumeDialogState.value) {
            TransferDialog(EnableFirstOptionAction(viewModel, showResumeDialogState), ResetOrToggleState(showResumeDialogState, 0))
        }
        if (showNotifyDialogState.value) {
            TransferDialog(DisableFirstOptionAction(viewModel, showNotifyDialogState), ResetOrToggleState(showNotifyDialogState, 0))
        }
        viewModelHost.ViewEffects(OpenDownloadedFileAction(LocalContext.current, snackbarHostState))
    }
}
