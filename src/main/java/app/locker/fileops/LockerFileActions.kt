/*
 * Runs item operations on lockers by handing each request to its own domain use case and reporting
 * the outcome through caller-supplied callbacks instead of return values. Each method calls
 * onStart and runs its use case inside try. It then calls onSuccess or, after logging the
 * exception, onError. Single-locker methods take the target locker from SharedViewState and return
 * silently when none is selected. The two methods taking locker/item pairs group them by locker
 * and call their use case once per group. All of them read state.rootFolderItem with !!.
 */
package app.locker.fileops


import app.locker.action.CloseDialogAction
import app.locker.action.FolderDeleteSuccessAction
import app.locker.action.ItemsCountStateAction
import app.locker.action.ItemsTypeStateAction
import app.locker.action.LockerGroupingAction
import app.locker.action.MoveItemAction
import app.locker.action.ProgressStateAction
import app.locker.action.RemovedItemsStateAction
import app.locker.action.SharedViewState
import app.locker.action.ShowEmptyStateAction
import app.locker.action.TrashSelectionAction
import app.locker.action.ItemsFolderStateAction
import app.locker.action.ItemsRestorationCoroutine
import app.locker.action.MoveItemsLaunchAction
import app.locker.action.ItemTypeAction
import app.locker.action.TrashTypeSelector
import app.locker.action.ShowLoadingAction

import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteMultiLockerItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.MoveItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import com.quarolia.domain.usecase.foldersfiles.RestoreItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.SoftDeleteItemsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds only immutable references to one use case per operation, so calls on one instance do not
 * depend on each other's order.
 */
class LockerFileActions(
    private val createFolderUseCase: CreateFolderUseCase,
    private val renameItemUseCase: RenameItemUseCase,
    private val deleteItemsUseCase: DeleteItemsUseCase,
    private val softDeleteItemsUseCase: SoftDeleteItemsUseCase,
    private val restoreItemsUseCase: RestoreItemsUseCase,
    private val deleteMultiLockerItemsUseCase: DeleteMultiLockerItemsUseCase,
    private val moveItemsUseCase: MoveItemsUseCase,
) : TreeNavigationActions, KoinComponent {

    /**
     * Resolved lazily through Koin on first access; in this class it is used only inside catch
     * blocks, so lookup happens on the first failure.
     */
    private val logHelper: LogHelper by inject()

    override suspend fun softDeleteItems(
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: RemovedItemsStateAction,
        onError: ItemsFolderStateAction,
    ) {
        // With no selected locker the method returns before onStart, so neither onSuccess nor
        // onError fires and the caller gets no signal at all.
        val selectedLocker = state.selectedLocker ?: return
        onStart.invoke()
        try {
            // A null rootFolderItem makes !! throw inside the try, so it ends in the log and
            // onError rather than escaping to the caller.
            val resultItems = softDeleteItemsUseCase.invoke(items, selectedLocker, state.rootFolderItem!!)
            // onSuccess gets the locker the items were trashed from together with whatever list
            // the use case returned.
            onSuccess.invoke(selectedLocker, resultItems)
        } catch (e: Exception) {
            // Cancellation is rethrown; every other failure is logged and turned into onError, so
            // no other exception escapes to the caller; onStart has always run by then.
            if (e is CancellationException) throw e
            logHelper.e("softDeleteItems (move to trash) exception", e)
            onError.invoke()
        }
    }

    override suspend fun deleteItems(
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: FolderDeleteSuccessAction,
        onError: ItemsTypeStateAction,
    ) {
        val selectedLocker = state.selectedLocker ?: return
        onStart.invoke()
        try {
            // Nothing from the use case is kept; success is signalled only by reaching onSuccess
            // without an exception.
            deleteItemsUseCase.invoke(items, selectedLocker, state.rootFolderItem!!)
            onSuccess.invoke()
        } catch (e: Exception) {
            logHelper.e("deleteItems exception", e)
            onError.invoke()
        }
    }

    override suspend fun restoreItems(
        items: ArrayList<Pair<LockerItem, ContentItem>>,
        state: SharedViewState,
        overwrite: Boolean,
        onStart: () -> Unit,
        onSuccess: LockerGroupingAction,
        onError: ProgressStateAction,
        onCollectFilesCoroutine: ItemsRestorationCoroutine,
    ) {
        // There is no selected-locker check here, because each pair names its own locker, so
        // onStart always runs.
        onStart.invoke()
        try {
            // Items are restored locker by locker; the restored counts are summed up.
            var resultItemsCount = 0
            // groupBy keys on LockerItem equality and keeps first-seen order. For
            // [(A,x),(B,y),(A,z)] the use case runs for A with [x,z], then B with [y], and returns
            // of 2 and 1 give onSuccess(3). Each call gets a conflict handler built from the full
            // items list, not just its group. If a later group throws, earlier groups stay
            // restored, onSuccess is skipped and onError runs.
            items.groupBy { it.first }
                .forEach { pair ->
                    resultItemsCount += restoreItemsUseCase.invoke(
                        pair.value.map { it.second },
                        pair.key,
                        overwrite,
                        state.rootFolderItem!!,
                        RestoreItemsConflictLambda(onCollectFilesCoroutine, items),
                    )
                }
            onSuccess.invoke(resultItemsCount)
        } catch (e: Exception) {
            logHelper.e("restoreItems (restore from trash) exception", e)
            onError.invoke()
        }
    }

    override suspend fun moveItems(
        key: String,
        items: List<ContentItem>,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: MoveItemsLaunchAction,
        onError: ItemsCountStateAction,
    ) {
        val selectedLocker = state.selectedLocker ?: return
        onStart.invoke()
        try {
            // key goes to the use case unchanged together with the items, the selected locker and
            // the root folder; one call covers the whole list.
            moveItemsUseCase.invoke(key, items, selectedLocker, state.rootFolderItem!!)
            onSuccess.invoke()
        } catch (e: Exception) {
            logHelper.e("moveItems exception", e)
            onError.invoke()
        }
    }

    override suspend fun renameItem(
        name: String,
        item: ContentItem,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: MoveItemAction,
        onError: ItemTypeAction,
    ) {
        val selectedLocker = state.selectedLocker ?: return
        onStart.invoke()

        try {
            // The original item is passed along with the new name; the class neither checks the
            // name nor returns the renamed item.
            renameItemUseCase.invoke(name, item, selectedLocker, state.rootFolderItem!!)
            onSuccess.invoke()
        } catch (e: Exception) {
            logHelper.e("renameItem exception", e)
            onError.invoke()
        }
    }

    override suspend fun createFolder(
        name: String,
        state: SharedViewState,
        onStart: () -> Unit,
        onSuccess: CloseDialogAction,
        onError: ShowEmptyStateAction,
    ) {
        val selectedLocker = state.selectedLocker ?: return
        onStart.invoke()

        try {
            // A selection that is missing or is not a FolderItem becomes null for the use case
            // instead of failing the cast.
            val folder = state.selectedFolder as? FolderItem
            createFolderUseCase.invoke(name, folder, selectedLocker, state.rootFolderItem!!)
            onSuccess()
        } catch (e: Exception) {
            logHelper.e("createFolder exception", e)
            onError()
        }
    }

    override suspend fun deleteMultiLockerItems(
        items: ArrayList<Pair<LockerItem, ContentItem>>,
        state: SharedViewState,
        isItemFolder: Boolean,
        onStart: ShowLoadingAction,
        onSuccess: TrashSelectionAction,
        onError: TrashTypeSelector,
    ) {
        // Like restoreItems, this needs no selected locker, so the loading action always runs.
        onStart.invoke()
        try {
            // This makes one use-case call per locker group, each with the same isItemFolder flag.
            // A failing group stops the remaining ones, while deletions already done for earlier
            // groups stay done.
            items
                .groupBy { it.first }
                .forEach { pair ->
                    deleteMultiLockerItemsUseCase.invoke(
                        pair.value.map { it.second },
                        pair.key,
                        isItemFolder,
                        state.rootFolderItem!!,
                    )
                }
            onSuccess.invoke()
        } catch (e: Exception) {
            logHelper.e("deleteMultiLockerItems (delete permanently from trash) exception", e)
            onError.invoke()
        }
    }
}
