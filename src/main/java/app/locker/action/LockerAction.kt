/*
 * Defines the closed set of actions the locker screens can send, as one sealed hierarchy, so a
 * `when` over a LockerAction can cover every case without an else branch. Actions with no payload
 * are data objects: single instances with a readable toString. Actions with a payload are data
 * classes, so two actions with equal fields compare equal. Payloads are mostly domain items
 * (files, folders, lockers, trash items), selectors or sync types, and default values let callers
 * leave out the usual flags.
 */
package app.locker.action

import com.quarolia.domain.model.FileData
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SelsaNixRepository

/**
 * Subclasses of a sealed class must live in the same package and module, so adding an action here
 * makes every exhaustive `when` over LockerAction fail to compile until it handles the new case.
 */
sealed class LockerAction {
    /**
     * Both fields are nullable, so a Fetch can be built with neither a saved locker nor a saved
     * folder.
     */
    data class Fetch(val savedLockerId: String?, val savedFolderPath: String?) : LockerAction()
    data object Refresh : LockerAction()
    data class RefreshSingleLocker(val itemId: String) : LockerAction()
    /**
     * Because fromNavMenu defaults to false, ItemClick(item) and ItemClick(item, false) are equal
     * actions.
     */
    data class ItemClick(val item: ContentItem, val fromNavMenu: Boolean = false) : LockerAction()
    data class ChangeOrderSelector(val orderSelector: OrderSelector) : LockerAction()
    data class ChangeSortSelector(val sortSelector: SortSelector) : LockerAction()
    data object SwitchOrderSelector : LockerAction()
    data class ChangeFoldersFirst(val foldersFirst: Boolean) : LockerAction()
    data class SelectedItems(val selectedItemIds: List<String>) : LockerAction()
    /**
     * Each rename action carries its own item type, so a handler receives a FileItem, FolderItem
     * or LockerItem without casting.
     */
    data class RenameFile(val name: String, val item: FileItem) : LockerAction()
    data class RenameFolder(val name: String, val item: FolderItem) : LockerAction()
    data class RenameLocker(val name: String, val item: LockerItem) : LockerAction()
    data class DeleteItems(val items: List<ContentItem>) : LockerAction()
    /**
     * SoftDeleteItems has the same payload type as DeleteItems, so the two differ only by class.
     */
    data class SoftDeleteItems(val items: List<ContentItem>) : LockerAction()
    /** Trash items sent back to the trash of their lockers (the undo of a restore's message). */
    data class MoveToTrash(val items: List<TrashItem>, val showSuccess: Boolean, val navigateToTrash: Boolean) : LockerAction()
    data object HomeClick : LockerAction()
    data class CreateLocker(val name: String) : LockerAction()
    data class CreateFolder(val name: String) : LockerAction()
    data class BiometricPrompt(val pass: String) : LockerAction()
    data object MoveItems : LockerAction()
    data object CancelMoveItems : LockerAction()
    data object OnBackPressed : LockerAction()
    data class Download(val files: List<FileItem>) : LockerAction()
    data class Upload(val files: List<FileData>) : LockerAction()
    data class RetryUpload(val item: FileItem) : LockerAction()
    data class ClearItem(val item: FileItem) : LockerAction()
    data object ClearAllItems : LockerAction()
    data class CancelOperation(val operationId: String, val type: SyncDataType) : LockerAction()
    data class CancelAllOperationsForNotification(val notificationId: String, val type: SyncDataType) : LockerAction()
    data class MobileDataEnabled(val files: List<FileItem>) : LockerAction()
    data object OpenFileChooser : LockerAction()
    data object LaunchCamera : LockerAction()
    data object RetryUploadAll : LockerAction()
    /**
     * The group type allows null but defaults to an empty string, so an omitted group and an
     * explicit null are different values.
     */
    data class RemoveSharedLocker(val lockerId: String, val group: String? = "") : LockerAction()
    data object CheckPendingShares : LockerAction()
    data class DeleteLockers(val items: List<LockerItem>) : LockerAction()
    data class SelectMovingItems(val selections: List<ContentItem>) : LockerAction()
    data object OpenFolderCreation : LockerAction()
    data class RemovedGroup(val groupId: String) : LockerAction()
    data class SelectLockerInNavigation(val lockerId: String) : LockerAction()
    data object UnselectSelectedLocker : LockerAction()
    data object RefreshSelectedFolder : LockerAction()
    data object RefreshLockersLevel : LockerAction()
    data class SelectLockerInShare(val locker: LockerItem?, val analyticsLabel: String) : LockerAction()
    data object ResetNavigation : LockerAction()
    /**
     * With only toDelete given, clearTrashBin is false and showMessages is true.
     */
    data class DeleteMultiLockerItems(
        val toDelete: List<TrashItem>,
        val clearTrashBin: Boolean = false,
        val showMessages: Boolean = true,
    ) : LockerAction()

    /**
     * Unlike DeleteMultiLockerItems, both flags here have no default, so every caller must supply
     * them.
     */
    data class RestoreItems(
        val toRestore: List<TrashItem>,
        val undoOperation: Boolean,
        val restoreTrashBin: Boolean
    ) : LockerAction()

    data class RestoreConflict(
        val item: TreeObject,
        val conflicts: Int,
        val proposedName: String,
    ) : LockerAction()

    /**
     * The resolution type is nested in SelsaNixRepository, which makes this action type depend on
     * that repository interface.
     */
    data class RestoreConflictResolved(
        val resolution: SelsaNixRepository.RestoreConflictAction,
        val applyToAll: Boolean,
    ) : LockerAction()

    data object UpdateFeatureToggle : LockerAction()
    data object NPSFeedbackSent : LockerAction()
    data object NPSFeedbackNotSent : LockerAction()
    data object NavigateToSubscriptions : LockerAction()
    /**
     * This action carries a notification id, while RetryUploadAll takes no payload.
     */
    data class RetryDownloadAll(val notificationId: String): LockerAction()

    data object RemoveSelection : LockerAction()

    data object UpgradePlan : LockerAction()

    // Actions the shared view model also handles.
    data object ExitClicked : LockerAction()
    data object CheckSharing : LockerAction()
    data object UploadOptionsClicked : LockerAction()
    data object RequestFilesClicked : LockerAction()
    data object CloseClicked : LockerAction()
    /**
     * This action carries the items to move, while MoveItems is a data object with no payload.
     */
    data class MoveItemsTo(val items: List<ContentItem>) : LockerAction()
    data class OpenGroup(val groupId: String) : LockerAction()
    data class OpenPath(val path: String) : LockerAction()
    /**
     * The text may be null.
     */
    data class SetPendingText(val text: String?) : LockerAction()
    data class GenerateRequestLink(val locker: LockerItem) : LockerAction()
    /** The screen has shown the loaded content: the load's ready flag is cleared. */
    data object ContentLoaded : LockerAction()
    /** The screen has taken in an opened folder: the next queued path is opened. */
    data object ContinueNavigation : LockerAction()
}
