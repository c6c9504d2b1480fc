/*
 * Drives navigation through lockers and folders held in SharedViewState: opening an item, going up
 * one level, jumping to a breadcrumb and returning to the locker list. Each step loads items
 * through the use cases and passes a copied state with a new selectedFolder, navigationPath and
 * currentItems to the caller's refresh callback. Scroll positions live in state.scrollStack, a
 * list of (id, position) pairs that updateBackStack changes in place: entries are pushed on the
 * way in and popped down to the target on the way back. Opening a locker also starts icon
 * download, icon migration and a thumbnail job through prepareIcons.
 */
package app.locker.fileops

import app.locker.action.LockersEvent
import app.locker.action.LockersEvent.FolderSelected
import app.locker.action.LockersEvent.PopBackStack
import app.locker.action.OperationsViewState.LoadedData
import app.locker.action.SharedViewState
import logging.IconLog
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.usecase.analytics.filemanagement.SendOpenLockerEventUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetLockersUseCase
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import org.koin.core.component.KoinComponent
import androidx.work.WorkManager
import com.quarolia.selsanix.operations.jobs.thumbnails.ThumbnailsJob
import org.koin.core.component.get
import kotlin.coroutines.cancellation.CancellationException

/**
 * KoinComponent is what lets prepareIcons look up the WorkManager with get.
 */
class TreeNavigationStateHandlerV2Impl(
    private val operationExecutor: OperationExecutor,
    private val logger: LogHelper,
    private val getFolderItemsUseCase: GetFolderItemsUseCase,
    private val getLockersUseCase: GetLockersUseCase,
    private val sendOpenLockerEventUseCase: SendOpenLockerEventUseCase = SendOpenLockerEventUseCase(),
) : TreeNavigationStateHandler, KoinComponent {

    /**
     * Goes up one level: a folder goes to its parent, a locker goes to the locker list, and with
     * nothing selected the caller is asked to pop.
     */
    override suspend fun refresh(
        refresh: (SharedViewState) -> Unit,
        handleEvent: (LockersEvent) -> Unit,
        state: SharedViewState,
    ) {
        val selected = state.selectedFolder
        if (selected is FolderItem) {
            // If the parent cannot be found among the breadcrumbs by title, or there is no
            // selected locker, the method returns and leaves the state unchanged.
            val parentId = when {
                selected.path.contains("/") -> {
                    // Takes the second-to-last path segment as the parent title, so
                    // "docs/work/photos" splits into [docs, work, photos] and gives "work".
                    val parentWord = selected.path.split("/").let { it[it.size - 2] }
                    state.navigationPath.firstOrNull { it.title == parentWord }
                }
                else -> state.selectedLocker
            } ?: return

            val items = getFolderItemsUseCase(parentId)
            // newId is the parent, whose scroll position was pushed when the folder was entered,
            // so that position is restored and popped.
            updateBackStack(state, selected.id, parentId.id, fromBackStack = true)
            refresh(
                state.copy(
                    stateStatus = LoadedData,
                    selectedFolder = parentId,
                    navigationPath = state.navigationPath.toMutableList().apply {
                        // Drops the last breadcrumb, the parent shown next; a folder at the
                        // locker's top has none.
                        removeLastOrNull()
                    },
                    currentItems = items,
                )
            )
        } else if (selected is LockerItem) {
            clearItems(state, refresh)
        } else {
            handleEvent(PopBackStack)
        }
    }

    /**
     * Jumps to a breadcrumb entry chosen by title; the first match wins, and an unknown title
     * changes nothing.
     */
    suspend fun foldersLevel(
        clickedFolderTitle: String,
        state: SharedViewState,
        refresh: (SharedViewState) -> Unit,
    ) {
        val clickedFolderItem = state.navigationPath.find { it.title == clickedFolderTitle }
            ?: return
        updateBackStack(
            state = state,
            currentId = state.selectedFolder?.id ?: "root",
            newId = clickedFolderItem.id,
            fromBackStack = true,
        )
        val items = getFolderItemsUseCase(clickedFolderItem)
        refresh(
            state.copy(
                stateStatus = LoadedData,
                selectedFolder = clickedFolderItem,
                // Cut just before the clicked entry, as itemClick's getBreadcrumbs does.
                navigationPath = getBreadcrumbs(state, clickedFolderItem.id),
                currentItems = items,
            )
        )
    }

    /**
     * Shows the locker list; newId "root" restores the position saved when a locker was opened
     * from that list.
     */
    override suspend fun clearItems(
        state: SharedViewState,
        refresh: (SharedViewState) -> Unit,
    ) {
        updateBackStack(
            state = state,
            currentId = state.selectedFolder?.id ?: "root",
            newId = "root",
            fromBackStack = true,
        )
        val lockers = getLockersUseCase()
        refresh(
            state.copy(
                stateStatus = LoadedData,
                selectedFolder = null,
                navigationPath = emptyList(),
                selectedLocker = null,
                currentItems = lockers,
            )
        )
    }

    /**
     * Opens a locker, folder or file; when isFile is true, updateBackStack restores an earlier
     * entry for item.id instead of pushing a new one.
     */
    override suspend fun itemClick(
        item: ContentItem,
        refresh: (SharedViewState) -> Unit,
        onFolderSelected: (LockersEvent) -> Unit,
        state: SharedViewState,
        isFile: Boolean,
    ) {
        val currentFolderId = state.selectedFolder?.id ?: "root"
        // A copy is taken because updateBackStack changes scrollStack in place before it is known
        // whether loading worked.
        val savedScrollStack = state.scrollStack.toList()
        val savedScrollPosition = state.currentScrollPosition
        updateBackStack(
            state = state,
            currentId = currentFolderId,
            newId = item.id,
            fromFile = item is FileItem,
            fromBackStack = isFile,
        )
        // Set only by the wrapped callback, so it shows whether fetchFiles reached refresh.
        var loaded = false
        fetchFiles(item, { newState -> loaded = true; refresh(newState) }, state)
        // Fires only when fetchFiles refreshed the state; otherwise the scroll state is put back.
        if (loaded) {
            onFolderSelected(FolderSelected)
        } else {
            // Loading did not happen, because there was no tree or an error was logged, so the
            // scroll state from before the click is put back.
            state.scrollStack.clear()
            state.scrollStack.addAll(savedScrollStack)
            state.currentScrollPosition = savedScrollPosition
        }
    }

    override suspend fun resetItems(setState: (SharedViewState) -> Unit, state: SharedViewState) {
        clearItems(state, setState)
    }

    /**
     * For a locker, the breadcrumbs are empty and that locker becomes selectedLocker; for any
     * other item, the current locker is kept and the breadcrumbs come from getBreadcrumbs.
     */
    suspend fun fetchFiles(
        item: ContentItem,
        refresh: (SharedViewState) -> Unit,
        state: SharedViewState,
    ) {
        try {
            val selectedFolder: LockerItem?
            val breadcrumb: List<ContentItem>
            if (item is LockerItem) {
                selectedFolder = item
                breadcrumb = emptyList()
                // prepareIcons force-unwraps the tree, so a null tree throws here and ends in the
                // catch below without a refresh.
                prepareIcons(item, state.rootFolderItem?.itemId)
                sendOpenLockerEventUseCase()
            } else {
                selectedFolder = state.selectedLocker
                breadcrumb = getBreadcrumbs(state, item.id)
            }
            // Without a decrypted tree, or with no selected locker for a non-locker item, refresh
            // is never called.
            selectedFolder?.decryptedTree?.tree?.let { tree ->
                val items = getFolderItemsUseCase(
                    item = item,
                    lockerTree = tree,
                )
                refresh(
                    state.copy(
                        stateStatus = LoadedData,
                        selectedFolder = item,
                        navigationPath = breadcrumb,
                        selectedLocker = selectedFolder,
                        currentItems = items,
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; other
            // exceptions are only logged.
            throw e
        } catch (e: Exception) {
            logger.e("Failed to fetch files from folder ${item.id}!")
            IconLog.error(e)
        }
    }

    /**
     * Collects the ids of file entries whose path ends in a supported thumbnail extension; the id
     * list's hashCode and size go to downloadIcons.
     */
    internal fun prepareIcons(item: LockerItem, rootFolderItemId: String?) {
        val icons = item.decryptedTree!!.tree!!.filter {
            it.type == ContentType.FILE && SUPPORTED_THUMBNAIL_TYPES.any { ext -> it.path.endsWith(ext) }
        }.map { it.id }
        // Download and migration run only when the tree carries icons; a null rootFolderItemId is
        // passed as an empty string.
        item.decryptedTree?.icons?.let { iconsResponse ->
            operationExecutor.downloadIcons(
                item.id,
                iconsResponse,
                item.shardUrl,
                item.treeItem.itemId,
                item.version,
                icons.hashCode(),
                icons.size,
                rootFolderItemId.orEmpty(),
            )
            operationExecutor.migrateIcons(
                item.id,
                item.treeItem.itemId,
                item.version,
                rootFolderItemId.orEmpty(),
                iconsResponse,
                item.decryptedTree?.tree ?: emptyList(),
            )
        }
        // Thumbnails stored with the files are fetched.
        ThumbnailsJob.enqueue(get<WorkManager>(), item.decryptedTree.tree)
    }

    /** Restores the saved scroll position when going back, otherwise saves the current one. */
    internal fun updateBackStack(
        state: SharedViewState,
        currentId: String,
        newId: String,
        fromFile: Boolean = false,
        fromBackStack: Boolean = false,
    ) {
        // Example: the stack [(root,120),(A,40),(B,0)] with newId A finds index 1, sets the
        // position to 40 and removes 3-1=2 entries, leaving [(root,120)]; an id not in the stack
        // changes nothing.
        if (fromBackStack) {
            val targetRestoreState =
                state.scrollStack.indexOfFirst { stack -> stack.first == newId }
            if (targetRestoreState == -1)
                return
            val scrollPosition = state.scrollStack[targetRestoreState].second
            state.currentScrollPosition = scrollPosition
            val itemsToRemove = state.scrollStack.size - targetRestoreState
            repeat(itemsToRemove) {
                state.scrollStack.removeLast()
            }
        } else {
            state.scrollStack.add(currentId to state.currentScrollPosition)
            // When a file is opened, the current position is kept so the list stays where it was.
            if (!fromFile) {
                state.currentScrollPosition = 0
            }
        }
    }

    /**
     * navigationPath holds the ancestors of the selected folder, not that folder itself, and this
     * builds the path for showing targetId.
     */
    internal fun getBreadcrumbs(
        state: SharedViewState,
        targetId: String?,
    ): List<ContentItem> {
        val currentIndex =
            state.navigationPath.indexOfFirst { it.id == targetId }
        // Example: for the path [A,B,C], target B gives [A], target A gives an empty list, and a
        // new target D gives [A,B,C] plus the selected folder when it is a FolderItem.
        return if (currentIndex != -1) {
            if (currentIndex != 0)
                state.navigationPath.toMutableList().subList(0, currentIndex)
            else
                emptyList()
        } else {
            state.navigationPath.toMutableList().apply {
                if (state.selectedFolder is FolderItem) {
                    add(state.selectedFolder as FolderItem)
                }
            }
        }
    }
}
