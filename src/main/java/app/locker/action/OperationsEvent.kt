/*
 * Defines the one-shot effects the shared locker operations view model sends to its screens.
 * Signals with no payload are data objects, and events that need counts, items or files are data
 * classes. Screens match on these types, so adding a subclass makes every exhaustive when over
 * OperationsEvent incomplete.
 */
package app.locker.action

import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import mvi.ViewEffect

/**
 * One-shot events of the shared locker view model, sent to the screens as effects.
 */
sealed class OperationsEvent : ViewEffect {
    /**
     * A data object's equality and toString come from its name alone.
     */
    data object Close : OperationsEvent()
    data object DismissDialog : OperationsEvent()
    /**
     * Carries the domain ErrorType that is being reported.
     */
    data class Error(val type: ErrorType) : OperationsEvent()
    data object GeneratingLink : OperationsEvent()
    data class ItemsSelected(val count: Int) : OperationsEvent()
    data class ItemsSelectedCount(val count: Int) : OperationsEvent()
    data class FoldersDeleteCount(val count: Int) : OperationsEvent()
    data object OperationCompleted : OperationsEvent()
    data object MigrationMixedVersions : OperationsEvent()
    data object MigrationV1Found : OperationsEvent()
    data object MigrationV2Only : OperationsEvent()
    data class OpenFile(val file: FileItem) : OperationsEvent()
    /**
     * locker may be null; source is a plain string passed through.
     */
    data class OpenManageShare(val locker: LockerItem?, val source: String) : OperationsEvent()
    data class OperationNotAllowed(val files: List<FileItem>) : OperationsEvent()
    data class ProceedWithFiles(val files: List<FileItem>) : OperationsEvent()
    data object SelectionCleared : OperationsEvent()
    data object ShowCreateOptions : OperationsEvent()
    data object ShowFilePicker : OperationsEvent()
    data object ShowInfo : OperationsEvent()
    data object ShowPremiumDialog : OperationsEvent()
    data object ShowProgress : OperationsEvent()
    /**
     * group may be null, while name and lockerId are always set.
     */
    data class ShowRemovedLocker(val name: String, val lockerId: String, val group: String?) : OperationsEvent()
    data object ShowRequestFiles : OperationsEvent()
    data object ShowUploadOptions : OperationsEvent()
    data object SyncInProgressDelete : OperationsEvent()
    data object SyncInProgressMove : OperationsEvent()
    data class ItemUpdated(val item: ContentItem) : OperationsEvent()
    data object UpdateFailed : OperationsEvent()
    data class FilesDeleteCount(val count: Int) : OperationsEvent()
    data object ItemsMoved : OperationsEvent()
    data object MoveCancelled : OperationsEvent()
    data object ItemRestored : OperationsEvent()
    data object ItemDeleted : OperationsEvent()
    data object ItemRestoreFailed : OperationsEvent()
    data object ItemDeleteFailed : OperationsEvent()
    /**
     * Batch outcomes carry an item count, while the single-item forms such as ItemRestored and
     * ItemDeleteFailed carry none.
     */
    data class ItemsRestored(val count: Int) : OperationsEvent()
    data class ItemsRestoreFailed(val count: Int) : OperationsEvent()
    data class ItemsDeleted(val count: Int) : OperationsEvent()
    data class ItemsDeleteFailed(val count: Int) : OperationsEvent()
    /**
     * force defaults to false, so senders may leave it out.
     */
    data class OpenContentItem(val item: ContentItem, val force: Boolean = false) : OperationsEvent()
}
