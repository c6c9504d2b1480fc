package app.sync.ui

import sync.presentation.UiSyncData

/**
 * Holds one tab's index, label and its per-state lists.
 */
data class TabData(
    val index: Int,
    val label: Int,
    val inProgressList: c0.t_2<UiSyncData>,
    val unfinishedList: c0.t_2<UiSyncData>,
    val pendingList: c0.t_2<UiSyncData>,
    val completedList: c0.t_2<UiSyncData>
)
