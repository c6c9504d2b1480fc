package app.sync.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import sync.presentation.UiSyncData

/**
 * Holds one tab's index, label and its per-state lists.
 */
data class TabData(
    val index: Int,
    val label: Int,
    val inProgressList: SnapshotStateList<UiSyncData>,
    val unfinishedList: SnapshotStateList<UiSyncData>,
    val pendingList: SnapshotStateList<UiSyncData>,
    val completedList: SnapshotStateList<UiSyncData>
)
