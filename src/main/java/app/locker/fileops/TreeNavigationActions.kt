/*
 * Declares the suspend operations that change a locker's tree: trashing, deleting, restoring,
 * moving, renaming, creating folders and deleting trash entries for good. Each takes the current
 * SharedViewState, an onStart hook and typed success and error actions, so callers learn the
 * outcome only through those callbacks. The restore and permanent trash delete take pairs that tie
 * each item to its locker, while the other operations take bare items.
 */
package app.locker.fileops

import app.locker.action.FolderDeleteSuccessAction
import app.locker.action.ItemTypeAction
import app.locker.action.ItemsTypeStateAction
import app.locker.action.ItemsCountStateAction
import app.locker.action.ItemsFolderStateAction
import app.locker.action.ItemsRestorationCoroutine
import app.locker.action.LockerGroupingAction
import app.locker.action.MoveItemAction
import app.locker.action.MoveItemsLaunchAction
import app.locker.action.ProgressStateAction
import app.locker.action.RemovedItemsStateAction
import app.locker.action.SharedViewState
import app.locker.action.ShowEmptyStateAction
import app.locker.action.CloseDialogAction
import app.locker.action.TrashSelectionAction
import app.locker.action.TrashTypeSelector
import app.locker.action.ShowLoadingAction
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * These operations change the locker tree; each reports its results only through the callbacks it
 * is given.
 */
interface TreeNavigationActions {

    /** Moves items to the trash. */
    suspend fun softDeleteItems(
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: RemovedItemsStateAction,
        onError: ItemsFolderStateAction,
    )

    /** Deletes items. */
    suspend fun deleteItems(
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: FolderDeleteSuccessAction,
        onError: ItemsTypeStateAction,
    )

    /** Restores items from the trash, each with its locker. */
    suspend fun restoreItems(
        items: ArrayList<Pair<LockerItem, ContentItem>>,
        state: SharedViewState,
        overwrite: Boolean,
        onStart: () -> Unit,
        onSuccess: LockerGroupingAction,
        onError: ProgressStateAction,
        onCollectFilesCoroutine: ItemsRestorationCoroutine,
    )

    /** Moves items to the folder at key. */
    suspend fun moveItems(
        key: String,
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: MoveItemsLaunchAction,
        onError: ItemsCountStateAction,
    )

    /**
     * Renames one item to name; unlike the list operations it acts on a single ContentItem, and it
     * reports through onStart, a MoveItemAction on success and an ItemTypeAction on failure.
     */
    suspend fun renameItem(
        name: String,
        item: ContentItem,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: MoveItemAction,
        onError: ItemTypeAction,
    )

    /**
     * Creates a folder called name; there is no parent parameter, so any location can come only
     * from state; success arrives as a CloseDialogAction and failure as a ShowEmptyStateAction.
     */
    suspend fun createFolder(
        name: String,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: CloseDialogAction,
        onError: ShowEmptyStateAction,
    )

    /** Deletes trash items permanently, each with its locker. */
    suspend fun deleteMultiLockerItems(
        items: ArrayList<Pair<LockerItem, ContentItem>>,
        state: SharedViewState,
        isItemFolder: Boolean,
        onStart: ShowLoadingAction,
        onSuccess: TrashSelectionAction,
        onError: TrashTypeSelector,
    )
}
