/*
 * Turns sync-list events into calls on lambdas supplied by the owner: each listener method passes
 * its id or item unchanged to exactly one callback, so all behaviour lives in the lambdas given to
 * the constructor.
 */
package app.sync.ui

import androidx.compose.runtime.MutableState
import sync.presentation.UiSyncData

/**
 * Implementation of [SyncEventListener] that forwards each event to the
 * matching callback. It is passed into [TransferListsSection].
 */
class TabCallbacksImpl(
    val isExpanded: MutableState<Boolean>,
    val isSelected: MutableState<Boolean>,
    val onTabSelected: (String) -> Unit,
    val onPinChanged: (Boolean) -> Unit,
    val onTabOpened: (String) -> Unit,
    val onTabRenamed: (String) -> Unit,
    val onPinnedChanged: (Boolean) -> Unit,
    val onTabClosed: (String) -> Unit,
    val onTabMoved: (String) -> Unit,
    val onTabLocked: (Boolean) -> Unit,
    val onTabRemoved: (String) -> Unit,
    val onItemAction: (UiSyncData) -> Unit,
    val onEditToggled: (Boolean) -> Unit,
    val onSyncToggled: (Boolean) -> Unit,
    val onHelpToggled: (Boolean) -> Unit,
    val onMoreToggled: (Boolean) -> Unit,
) : SyncEventListener {

    override fun onNameChange(id: String) {
        onTabSelected(id)
    }

    /**
     * Completed rows in TabRowItemSecond reach this with the whole item rather than its id.
     */
    override fun onItemClick(item: UiSyncData) {
        onItemAction(item)
    }

    override fun onRetryItem(id: String) {
        onTabRemoved(id)
    }

    override fun onPathChange(id: String) {
        onTabMoved(id)
    }

    override fun onOpenItem(id: String) {
        onTabClosed(id)
    }

    /**
     * The cancel and item actions of TabRowItemFirst, and the cancel action of TabRowItemSecond,
     * all end here with the row's itemId.
     */
    override fun onDeleteItem(id: String) {
        onTabRenamed(id)
    }

    override fun onFilterChange(id: String) {
        onTabOpened(id)
    }
}
