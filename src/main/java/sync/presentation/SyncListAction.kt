/*
 * Lists the actions the sync list screen sends as events. Expand, retry-all, cancel-all and clean
 * actions carry isDownload to say whether the download list is meant, Retry and CancelProgress
 * target one item by id, and the two Set actions carry the new toggle state.
 */
package sync.presentation

import base.viewmodel.Event2

sealed class SyncListAction : Event2 {
    /**
     * Refresh and Dismiss carry no data, so each is one shared object.
     */
    object Refresh : SyncListAction()
    object Dismiss : SyncListAction()
    data class Retry(val id: String) : SyncListAction()
    data class CancelProgress(val id: String) : SyncListAction()
    data class ProgressExpand(val isDownload: Boolean) : SyncListAction()
    data class PendingExpand(val isDownload: Boolean) : SyncListAction()
    data class UnfinishedExpand(val isDownload: Boolean) : SyncListAction()
    data class CompletedExpand(val isDownload: Boolean) : SyncListAction()
    data class RetryAllErrors(val isDownload: Boolean) : SyncListAction()
    data class OpenDownloadedFile(val fileName: String) : SyncListAction()
    data class CancelAllInProgressPending(val isDownload: Boolean) : SyncListAction()
    data class CancelAllPending(val isDownload: Boolean) : SyncListAction()
    data class CleanAllCompleted(val isDownload: Boolean) : SyncListAction()
    data class SetAutoSync(val enabled: Boolean) : SyncListAction()
    data class SetNotify(val enabled: Boolean) : SyncListAction()
}
