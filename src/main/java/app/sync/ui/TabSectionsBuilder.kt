package app.sync.ui

import F.LazyListScope
import sync.presentation.UiSyncData

/**
 * Adds a header for each non-empty section and, when the section's show flag
 * is set, the section's items.
 */
class TabSectionsBuilder(
    val progressTabs: c0.t_2<UiSyncData>,
    val showProgress: Boolean,
    val pendingTabs: c0.t_2<UiSyncData>,
    val showPending: Boolean,
    val unfinishedTabs: c0.t_2<UiSyncData>,
    val showUnfinished: Boolean,
    val completedTabs: c0.t_2<UiSyncData>,
    val showCompleted: Boolean,
    val callbacks: TabCallbacksImpl,
    val isEditable: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A section's header appears only when the section has items, while its items depend on
        // the show flag alone, so an empty but shown section adds zero items.
        if (progressTabs.isNotEmpty()) {
            val header = a0.e_2.c(
                CancelProgressHeader(progressTabs, showProgress, callbacks, isEditable),
                -365403697,
                true
            )
            // Each header has a fixed key, so the four headers stay distinct and keep their
            // identity when sections appear or disappear.
            scope.f("progress", ProgressHeaderType, header)
        }
        // The show flag is checked separately from emptiness, so a hidden section still keeps its
        // header.
        if (showProgress) {
            val key = ProgressKeySelector
            // Sections are added in order progress, pending, unfinished, completed, which sets
            // their on-screen order.
            scope.items(
                count = progressTabs.size,
                key = if (key != null) ProgressKeyByIndex(key, progressTabs) else null,
                contentType = ProgressTypeByIndex(ProgressTypeSelector, progressTabs),
                itemContent = a0.e_2.c(ProgressItemContent(progressTabs, callbacks), -632812321, true)
            )
        }

        // Pending header shown only when there are pending items.
        if (pendingTabs.isNotEmpty()) {
            val header = a0.e_2.c(
                StickyStickyHeaderLambda(pendingTabs, showPending, callbacks, isEditable),
                540971799,
                true
            )
            scope.f("pending", PendingHeaderType, header)
        }
        if (showPending) {
            val key = PendingKeySelector
            scope.items(
                count = pendingTabs.size,
                key = if (key != null) PendingKeyByIndex(key, pendingTabs) else null,
                contentType = PendingTypeByIndex(PendingTypeSelector, pendingTabs),
                itemContent = a0.e_2.c(TabRowItemFirst(pendingTabs, callbacks), -632812321, true)
            )
        }

        // Unfinished header shown only when there are unfinished items.
        if (unfinishedTabs.isNotEmpty()) {
            val header = a0.e_2.c(
                SyncStickyHeader(unfinishedTabs, showUnfinished, callbacks, isEditable),
                831316437,
                true
            )
            scope.f("unfinished", UnfinishedHeaderType, header)
        }
        if (showUnfinished) {
            val key = UnfinishedKeySelector
            scope.items(
                count = unfinishedTabs.size,
                key = if (key != null) IndexedItemActionCopy(key, unfinishedTabs) else null,
                contentType = IndexedItemAction(UnfinishedTypeSelector, unfinishedTabs),
                itemContent = a0.e_2.c(TabRowItemSecond(unfinishedTabs, callbacks), -632812321, true)
            )
        }

        // Completed header shown only when there are completed items.
        if (completedTabs.isNotEmpty()) {
            val header = a0.e_2.c(
                CompletedSyncHeader(completedTabs, showCompleted, callbacks, isEditable),
                1121661075,
                true
            )
            scope.f("completed", CompletedHeaderType, header)
        }
        if (showCompleted) {
            val key = CompletedKeySelector
            scope.items(
                count = completedTabs.size,
                key = if (key != null) CompletedKeyByIndex(key, completedTabs) else null,
                contentType = CompletedTypeByIndex(CompletedTypeSelector, completedTabs),
                itemContent = a0.e_2.c(CompletedItemContent(completedTabs, callbacks), -632812321, true)
            )
        }
    }
}
