/*
 * Defines the closed set of one-off effects that the lockers screen logic can emit, each one a
 * subtype of the sealed LockersEvent, which itself implements ViewEffect. Cases without a payload
 * are data objects, and cases that carry files, names, ids, counts or an error type are data
 * classes. Because the hierarchy is sealed, a when over LockersEvent can be exhaustive, so adding
 * a subtype forces every exhaustive when without an else branch to handle it.
 */
package app.locker.action

import mvi.ViewEffect
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * Data class subtypes get value-based equals, so two events with the same payload compare equal,
 * while each data object is a single shared instance.
 */
sealed class LockersEvent : ViewEffect {
    data class FileSelected(val file: FileItem) : LockersEvent()
    data object FolderSelected : LockersEvent()
    data object RemoveSelection : LockersEvent()

    data object PopBackStack : LockersEvent()
    data object StoreScrollPosition : LockersEvent()
    /**
     * The locker may be null, but an analyticsLabel string must always be supplied.
     */
    data class SelectLockerInShare(val locker: LockerItem?, val analyticsLabel: String) : LockersEvent()

    data class LockerCreationSuccess(val lockerItem: LockerItem?) : LockersEvent()
    data object OpenFolderCreation : LockersEvent()
    data object OpenFileChooser : LockersEvent()
    /**
     * The group is nullable yet defaults to an empty string, so a receiver may get null from an
     * explicit argument or the empty default and must handle both; showConfirmation is false
     * unless set.
     */
    data class LostAccess(val lockerName: String, val lockerId: String, val group: String? = "", val showConfirmation: Boolean = false) : LockersEvent()
    data class InvalidFilename(val fileName: String?) : LockersEvent()
    /**
     * Like LostAccess, group may be null or fall back to an empty string when omitted.
     */
    data class RemovedLocker(val name: String, val lockerId: String, val group: String? = "") : LockersEvent()
    data class MobileDataEnabled(val files: List<FileItem>) : LockersEvent()
    data class Error(val type: ErrorType) : LockersEvent()
    data class ScrollToFile(val fileName: String) : LockersEvent()
    data object NavigateToSubscriptions : LockersEvent()
    data object RefreshLockersListView : LockersEvent()
    data object LockerDeleteFail : LockersEvent()
    data object LockerRenamingSuccess : LockersEvent()
    data object OperationInProgress : LockersEvent()

    data class LockersDeleteSuccess(val qtt: Int) : LockersEvent()
    data object StopUploadBeforeDeleting : LockersEvent()

    data class ShowDownloadIndicator(val fileCount: Int) : LockersEvent()
    data object LaunchCamera : LockersEvent()
    data class RequestFilesLinkRetrieved(val hasLink: Boolean) : LockersEvent()
    data class RequestLinkGenerated(val link: String) : LockersEvent()

    /**
     * Carries the whole list of selected files, not a count, so receivers can inspect each one.
     */
    data class OperationNotAllowed(val selectedFiles: List<FileItem>) : LockersEvent()
    data object StopUploadBeforeMovingToTrash : LockersEvent()
    data object MoveItemsCancelled : LockersEvent()

    data object BiometricVerification : LockersEvent()
    data class BiometricPrompt(val pass: String) : LockersEvent()
    data object BiometricPromptFail : LockersEvent()

    data object FolderCreationSuccess : LockersEvent()
    data object FolderCreationFail : LockersEvent()
    data object FolderRenamingSuccess : LockersEvent()
    data object FolderRenamingFail : LockersEvent()
    data object FileRenamingFail : LockersEvent()
    data class FileRenamingSuccess(val name: String) : LockersEvent()
    data class FoldersDeleteSuccess(val qtt: Int) : LockersEvent()
    data class FoldersDeleteFail(val qtt: Int) : LockersEvent()
    data class FilesDeleteSuccess(val qtt: Int) : LockersEvent()
    data class FilesDeleteFail(val qtt: Int) : LockersEvent()
    data object ItemsDeleteSuccess : LockersEvent()
    data object ItemsDeleteFail : LockersEvent()
    data class FoldersMoveFail(val qtt: Int) : LockersEvent()
    data class FilesMoveFail(val qtt: Int) : LockersEvent()
    data class MoveItemsSelected(val fileCount: Int) : LockersEvent()
    data object ItemsMoveFail : LockersEvent()
    /**
     * RestoreConflict and RestoreConflictDialog hold identical fields, so a when can tell them
     * apart only by type; item is a TreeObject, not a ContentItem.
     */
    data class RestoreConflict(val item : TreeObject, val conflicts : Int, val proposedName : String) : LockersEvent()
    data class RestoreConflictDialog(val item :TreeObject, val conflicts : Int, val proposedName : String) : LockersEvent()
    data class FoldersRestoreFail(val qtt: Int) : LockersEvent()
    data class FilesRestoreFail(val qtt: Int) : LockersEvent()
    data object ItemsRestoreFail : LockersEvent()
    data object UndoneFailed : LockersEvent()
    /**
     * Both counts are required, with no defaults: qtt and restoredItems are passed separately.
     */
    data class FoldersRestoreSuccess(val qtt: Int, val restoredItems: Int) :
        LockersEvent()
    data class FilesRestoreSuccess(val qtt: Int, val restoredItems: Int) : LockersEvent()
    data class ItemsRestoreSuccess(val restoredItems: Int) : LockersEvent()
    data object UndoneSuccessful : LockersEvent()
    data object V1OnlyLockersMigration : LockersEvent()
    data object V2OnlyLockersMigration : LockersEvent()
    data object V1V2LockersMigration : LockersEvent()
    data class FoldersRemoveFail(val qtt: Int) : LockersEvent()
    data class FilesRemoveFail(val qtt: Int) : LockersEvent()
    data object ItemsRemoveFail : LockersEvent()
    data object NpsFeedbackSent : LockersEvent()
    data object NpsFeedbackError : LockersEvent()
    /**
     * Holds two separate ContentItem lists, items and originalItems, and both must be supplied.
     */
    data class FoldersRemoveSuccess(
        val lockerId:String,
        val lockerTitle:String,
        val items: List<ContentItem>,
        val originalItems:List<ContentItem>) : LockersEvent()
    /**
     * Has the same four fields as FoldersRemoveSuccess, so the two differ only by type.
     */
    data class FilesRemoveSuccess(
        val lockerId:String,
        val lockerTitle:String,
        val items: List<ContentItem>,
        val originalItems:List<ContentItem>) : LockersEvent()
    data object LoadingShown : LockersEvent()
    data object LoadingHidden : LockersEvent()
    data object RestoreIdle : LockersEvent()
    /**
     * Nothing here bounds progress, so any Int is accepted and range checks fall to the sender or
     * receiver.
     */
    data class MoveProgress(val progress: Int) : LockersEvent()
    /**
     * Unlike the folder and file variants, this case carries no originalItems list.
     */
    data class ItemsRemoveSuccess(
        val lockerId:String,
        val lockerTitle:String,
        val items: List<ContentItem>,
    ) : LockersEvent()
}
