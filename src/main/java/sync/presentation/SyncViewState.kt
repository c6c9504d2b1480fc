package sync.presentation

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import mvi.ViewState

/** Where the transfers list stands: before the first load, or loaded. */
sealed class SyncStateStatus {
    object Loading : SyncStateStatus()
    object LoadedList : SyncStateStatus()
}

/**
 * The transfers screen: each section's rows per direction (merged in place by NewSyncViewModel.mergeStatuses),
 * whether each section is open, and the tab shown first (0 uploads, 1 downloads).
 */
data class SyncViewState(
    val stateStatus: SyncStateStatus = SyncStateStatus.Loading,
    val defaultTab: Int = 0,
    val inProgressUploads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val inProgressDownloads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val unfinishedUploads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val unfinishedDownloads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val pendingUploads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val pendingDownloads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val completedUploads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val completedDownloads: SnapshotStateList<UiSyncData> = mutableStateListOf(),
    val inProgressUploadsExpanded: Boolean = true,
    val inProgressDownloadsExpanded: Boolean = true,
    val unfinishedUploadsExpanded: Boolean = true,
    val unfinishedDownloadsExpanded: Boolean = true,
    val pendingUploadsExpanded: Boolean = true,
    val pendingDownloadsExpanded: Boolean = true,
    val completedUploadsExpanded: Boolean = true,
    val completedDownloadsExpanded: Boolean = true,
) : ViewState
