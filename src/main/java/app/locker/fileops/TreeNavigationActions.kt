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
import app.requestfiles.FragmentActionLambda
import app.trash.list.SwitchAction
import app.ui.compose.ItemSelectionCallback
import app.ui.compose.RootNavigationCallback
import app.ui.navigation.LockerOpenCallback
import app.ui.search.SearchResultsCallback
import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * These operations navigate and refresh the locker tree; each reports its results only through the
 * callbacks it is given.
 */
interface TreeNavigationActions {

    /** Opens a **folder**. */
    suspend fun openFolder(
        selected: List<ContentItem>,
        state: SharedViewState,
        onFolderSelected: FragmentActionLambda,
        onRemoveItems: RemovedItemsStateAction,
        updateItems: ItemsFolderStateAction,
    )

    /** Opens a **locker**. */
    suspend fun openLocker(
        selected: List<ContentItem>,
        state: SharedViewState,
        onLockerOpen: LockerOpenCallback,
        updateItems: FolderDeleteSuccessAction,
        updateItemsType: ItemsTypeStateAction
    )

    /**
     * Handles showing **file search results**.
     */
    suspend fun showSearchResults(
        searchResult: ArrayList<ContentItem>,
        state: SharedViewState,
        isFilesReversed: Boolean,
        updateItems: SearchResultsCallback,
        updateItemsType: LockerGroupingAction,
        updateEmptyItemsOnWorkSpace: ProgressStateAction,
        updateItemsInUi: ItemsRestorationCoroutine,
    )

    /**
     * Loads the folder named by folderTitle. Trash and move state are reported back through the
     * callbacks passed in.
     */
    suspend fun loadFolder(
        folderTitle: String,
        selected: List<ContentItem>,
        state: SharedViewState,
        updateTrashSelectedItem: SwitchAction,
        onMoveItemsLaunch: MoveItemsLaunchAction,
        updateTrashState: ItemsCountStateAction,
    )

    /**
     * Handles a single item being picked inside the folder named by folderTitle, and reports the
     * selection and move type through the callbacks.
     */
    suspend fun selectItem(
        folderTitle: String,
        selected: ContentItem,
        state: SharedViewState,
        onItemsSelected: ItemSelectionCallback,
        onMoveItems: MoveItemAction,
        onMoveItemType: ItemTypeAction
    )

    /**
     * Returns to the root level. Trash dialog closing and empty state display are delegated to the
     * callers.
     */
    suspend fun navigateToRoot(
        folderTitle: String,
        state: SharedViewState,
        onRootFolderNavigated: RootNavigationCallback,
        onTrashRestore: CloseDialogAction,
        onEmptyItems: ShowEmptyStateAction
    )

    /**
     * Reorders the given items. newValue picks the sort direction, and progress and trash
     * selection changes go out through the lambdas.
     */
    suspend fun sortItems(
        selected: ArrayList<ContentItem>,
        state: SharedViewState,
        newValue: Boolean,
        onStartProgress: ProgressAndDialogLambda,
        onUpdateTrashSelectedItem: TrashSelectionAction,
        onUpdateTrashState: TrashTypeSelector
    )
}
