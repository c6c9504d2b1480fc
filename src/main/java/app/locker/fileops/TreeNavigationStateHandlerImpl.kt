/*
 * Drives folder navigation inside lockers: opening an item, going back one level and resetting to
 * the lockers list. Each operation builds a new SharedViewState with `copy` and hands it to a
 * caller-supplied callback, and can also emit a LockerEvent to the caller. Before each move,
 * `updateFolderStack` changes the shared scroll stack and `currentScrollPosition` in place. Going
 * deeper pushes an entry, and going back pops entries to restore where the list was scrolled.
 * Opening a locker also starts icon download and migration, queues a thumbnails job and sends an
 * analytics event.
 */
package app.locker.fileops

import app.locker.action.LockersEvent as LockerEvent
import app.locker.action.OperationsViewState
import app.locker.action.SharedViewState
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.usecase.analytics.filemanagement.SendOpenLockerEventUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetPreviousFolderItemsUseCase
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import logging.IconLog
import org.koin.core.component.KoinComponent
import androidx.work.WorkManager
import com.quarolia.selsanix.operations.jobs.thumbnails.ThumbnailsJob
import org.koin.core.component.get
import kotlin.coroutines.cancellation.CancellationException

/**
 * Dependencies come in through the constructor, while WorkManager is fetched through
 * KoinComponent's `get` when a locker is opened.
 */
class TreeNavigationStateHandlerImpl(
    private val getFolderItemsUseCase: GetFolderItemsUseCase,
    private val operationExecutor: OperationExecutor,
    private val getPreviousFolderItemsUseCase: GetPreviousFolderItemsUseCase,
    private val sendOpenLockerEventUseCase: SendOpenLockerEventUseCase = SendOpenLockerEventUseCase(),
) : TreeNavigationStateHandler,
    KoinComponent {

    override suspend fun refresh(
        refreshCallback: (SharedViewState) -> Unit,
        handleEvent: (LockerEvent) -> Unit,
        state: SharedViewState,
    ) {
        // A null folder or a locker as the selected folder means the user is at a locker's top
        // level or on the lockers list.
        when (val selectedItem = state.selectedFolder) {
            is LockerItem, null -> {
                // Lockers among the shown items mean the lockers list itself is showing, so going
                // back leaves this screen rather than changing folders.
                if (state.currentItems.any { it is LockerItem }) {
                    handleEvent(LockerEvent.PopBackStack)
                } else {
                    // Otherwise a locker's top level is showing, so back cancels any pending move
                    // and returns to the lockers list.
                    handleEvent(LockerEvent.MoveItemsCancelled)
                    clearItems(state, refreshCallback)
                }
            }
            else -> {
                selectedItem.path.let { path ->
                    when {
                        // The parent is found by cutting the path at its last slash, e.g.
                        // "docs/2020/tax" goes to "docs/2020"; a path without a slash is a
                        // top-level folder, whose parent is the locker itself.
                        path.contains("/") ->
                            foldersLevel(path.substring(0, path.lastIndexOf("/")), state, refreshCallback)
                        else -> {
                            // Pops the scroll stack back to the locker's entry, or "root" when no
                            // locker is selected, restoring that scroll position before the
                            // top-level items are shown.
                            updateFolderStack(
                                state,
                                currentItemId = selectedItem.id,
                                previousItemId = state.selectedLocker?.id ?: "root",
                                isFile = false,
                                shouldRemove = true,
                            )
                            rootLevel(state, refreshCallback)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the scroll position saved under "root", if any, then shows the lockers list with no
     * locker, folder or path selected.
     */
    override suspend fun clearItems(state: SharedViewState, callback: (SharedViewState) -> Unit) {
        updateFolderStack(
            state,
            currentItemId = state.selectedFolder?.id ?: "root",
            previousItemId = "root",
            isFile = false,
            shouldRemove = true,
        )
        callback(
            state.copy(
                stateStatus = OperationsViewState.LoadedData,
                selectedFolder = null,
                navigationPath = emptyList(),
                selectedLocker = null,
                currentItems = state.lockers,
            ),
        )
    }

    override suspend fun itemClick(
        item: ContentItem,
        callback: (SharedViewState) -> Unit,
        handleEvent: (LockerEvent) -> Unit,
        state: SharedViewState,
        shouldFetchFiles: Boolean,
    ) {
        // "root" stands for the lockers list when no folder is open, and it is the key pushed onto
        // the scroll stack.
        val currentauri = state.selectedFolder?.id ?: "root"
        // A copy of the stack and position is kept because the update below changes them in place
        // and must be undone if the folder fails to load.
        val savedScrollStack = state.scrollStack.toList()
        val savedScrollPosition = state.currentScrollPosition
        // With `shouldFetchFiles` set, the stack is popped back to the clicked item's entry;
        // otherwise the current folder and its scroll position are pushed, and the position is
        // reset unless a file was clicked.
        updateFolderStack(
            state,
            currentItemId = currentauri,
            previousItemId = item.id,
            isFile = item is FileItem,
            shouldRemove = shouldFetchFiles,
        )
        when (item) {
            is FileItem -> handleEvent(LockerEvent.FileSelected(item))
            else -> {
                // The flag works because `fetchFiles` calls the callback before it returns, and it
                // never calls it when it bails out or fails.
                var loaded = false
                fetchFiles(item, { newState -> loaded = true; callback(newState) }, state)
                if (loaded) {
                    handleEvent(LockerEvent.FolderSelected)
                } else {
                    // No new state arrived, so the scroll stack and position go back to their
                    // values from before the click.
                    state.scrollStack.clear()
                    state.scrollStack.addAll(savedScrollStack)
                    state.currentScrollPosition = savedScrollPosition
                }
            }
        }
    }

    override suspend fun resetItems(
        setStateOnItem: (SharedViewState) -> Unit,
        state: SharedViewState,
    ) {
        clearItems(state, setStateOnItem)
    }

    private suspend fun rootLevel(
        state: SharedViewState,
        callback: (SharedViewState) -> Unit,
    ) {
        // Without a selected locker or a decrypted tree, the callback is not called and the screen
        // stays unchanged.
        val locker = state.selectedLocker ?: return
        val tree = locker.decryptedTree?.tree ?: return
        val items = getFolderItemsUseCase(locker, tree)
        callback(
            state.copy(
                stateStatus = OperationsViewState.LoadedData,
                selectedFolder = locker,
                navigationPath = emptyList(),
                currentItems = items,
            ),
        )
    }

    private suspend fun foldersLevel(
        auri: String,
        state: SharedViewState,
        callback: (SharedViewState) -> Unit,
    ) {
        val locker = state.selectedLocker ?: return
        val tree = locker.decryptedTree?.tree ?: return
        // Only `first` of the result is used, as the parent folder whose contents are shown next.
        val nextfolder = getPreviousFolderItemsUseCase(auri, tree)
        val nextAuri = nextfolder.first
        updateFolderStack(
            state,
            currentItemId = state.selectedFolder?.id ?: "root",
            previousItemId = nextAuri.id,
            isFile = nextAuri is FileItem,
            shouldRemove = true,
        )
        val items: List<ContentItem> = getFolderItemsUseCase(nextAuri, tree)
        // Leaving one level drops the last breadcrumb entry.
        val parents = state.navigationPath.toMutableList().apply { removeLast() }
        callback(
            state.copy(
                stateStatus = OperationsViewState.LoadedData,
                selectedFolder = nextAuri,
                navigationPath = parents,
                currentItems = items,
            ),
        )
    }

    private suspend fun fetchFiles(
        item: ContentItem,
        callback: (SharedViewState) -> Unit,
        state: SharedViewState,
    ) {
        try {
            // A locker supplies its own tree; a folder is read from the tree of the already
            // selected locker.
            val lockerTree = when (item) {
                is LockerItem -> {
                    val files = item.decryptedTree.tree.filter { it.type == ContentType.FILE }
                    val thumbnailFiles = files.filter { treeItem ->
                        SUPPORTED_THUMBNAIL_TYPES.any { treeItem.path.endsWith(it) }
                    }
                    val filesList = thumbnailFiles.map { it.id }
                    // The hash of the ordered list of image file ids, with the list's size, goes
                    // to the icon download along with the locker's id and version.
                    val filesHashCode = filesList.hashCode()
                    val thumbnailsCount = filesList.size
                    // Icon download and migration run only when the decrypted tree has icons, but
                    // the thumbnails job and analytics event run either way.
                    item.decryptedTree.icons?.let { icons ->
                        operationExecutor.downloadIcons(
                            lockerId = item.id,
                            icons = icons,
                            shardUrl = item.shardUrl,
                            lockerTreeId = item.treeItem.itemId,
                            lockerVersion = item.version,
                            imageFilesHash = filesHashCode,
                            imagesCount = thumbnailsCount,
                            rootFolderId = state.rootFolderItem?.itemId.orEmpty(),
                        )
                        operationExecutor.migrateIcons(
                            lockerId = item.id,
                            lockerTreeId = item.treeItem.itemId,
                            lockerVersion = item.version,
                            rootFolderId = state.rootFolderItem?.itemId.orEmpty(),
                            icons = icons,
                            tree = item.decryptedTree.tree,
                        )
                    }
                    // Thumbnails stored with the files are fetched.
                    ThumbnailsJob.enqueue(get<WorkManager>(), item.decryptedTree.tree)
                    sendOpenLockerEventUseCase()
                    item
                }
                else -> {
                    // Folders belong to the selected locker, which stays selected in the new
                    // state.
                    state.selectedLocker
                }
            }
            val tree = lockerTree?.decryptedTree?.tree
            // Returning here skips the callback, so `itemClick` rolls back its scroll stack
            // change.
            tree ?: return
            val lockerItems = getFolderItemsUseCase(item, tree)
            // A locker starts a fresh breadcrumb, and a folder's breadcrumb comes from the current
            // navigation path.
            val parents = when (item) {
                is LockerItem -> emptyList<ContentItem>()
                else -> getItemsAboveItem(state, item.id)
            }
            callback(
                state.copy(
                    stateStatus = OperationsViewState.LoadedData,
                    selectedFolder = item,
                    navigationPath = parents,
                    currentItems = lockerItems,
                    selectedLocker = lockerTree,
                ),
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; catching it with the general
            // handler below would swallow it.
            throw e
        } catch (e: Exception) {
            // Other failures are only logged, and the state is left as it was.
            IconLog.e(e)
        }
    }

    private fun getItemsAboveItem(state: SharedViewState, itemId: String): List<ContentItem> {
        val navigationPath = state.navigationPath
        // E.g. path [A, B, C] and a click on B gives index 1 and the result [A]; a click on A
        // gives an empty path.
        val currentItemIndex = navigationPath.indexOfFirst { it.id == itemId }
        return if (currentItemIndex != -1) {
            // A missing id means the user went one level deeper, e.g. path [A] with B selected and
            // C clicked gives [A, B].
            if (currentItemIndex != 0) navigationPath.toMutableList().subList(0, currentItemIndex) else emptyList()
        } else {
            // itemId not found: keep the whole path and append the selected folder
            navigationPath.toMutableList().apply { state.selectedFolder?.let { if (it is FolderItem) add(it) } }
        }
    }

    /**
     * Helper to update the scroll stack of the Shared view state, used to restore a previous scroll position when going back.
     * Two cases are handled inside the method:
     * 1. When [shouldRemove] is set, the entry whose [Pair.first] equals [previousItemId] is looked up; if found, its [Pair.second]
     *    becomes the current scroll position and that entry and all the elements after it are discarded.
     * 2. Otherwise a Pair is pushed, with [currentItemId] as [Pair.first] and the current scroll position as [Pair.second];
     *    unless [isFile] is set, the current scroll position is then reset.
     */
    companion object {
        /**
         * Scroll position a folder opens at after its parent's position has been pushed.
         */
        const val DEFAULT_INDEX = 0
        internal fun updateFolderStack(
            state: SharedViewState,
            currentItemId: String,
            previousItemId: String,
            isFile: Boolean,
            shouldRemove: Boolean,
        ) {
            if (shouldRemove) {
                val scrollStack = state.scrollStack
                // E.g. stack [(root, 5), (f1, 12), (f2, 3)] with `previousItemId` f1 finds index
                // 1, sets the position to 12 and removes 3 − 1 = 2 entries, leaving [(root, 5)];
                // an id that isn't found changes nothing.
                val previousItemIndex = scrollStack.indexOfFirst { it.first == previousItemId }
                if (previousItemIndex != -1) {
                    state.currentScrollPosition = scrollStack[previousItemIndex].second
                    repeat(scrollStack.size - previousItemIndex) {
                        scrollStack.removeLast()
                    }
                }
            } else {
                state.scrollStack.add(currentItemId to state.currentScrollPosition)
                // Opening a file keeps the list at its scroll position, so the list is where it
                // was when the file is closed.
                if (!isFile) state.currentScrollPosition = DEFAULT_INDEX
            }
        }
    }
}
