/*
 * Turns the results of the locker use cases into new SharedViewState values, or into calls on
 * lambdas passed by the caller, and keeps no state of its own beyond the injected use cases.
 * syncLocker and loadLocker fetch remote data and then choose how to rebuild the view. An open
 * folder goes through selectContentItem, an open locker goes through resolveSelectedLocker, and
 * otherwise filterOutdatedItems returns the view to the top-level list. When the NEW_TRANSFERS
 * toggle is on, both selection paths load items directly from folderItemsUseCase; when it is off,
 * they resolve content through selectedItemContent. The override methods return Unit and report
 * only through the lambdas they are given.
 */
package app.locker.fileops

import app.locker.action.CreateQueuedLockersLambda
import app.locker.action.HideLoadingAction
import app.locker.action.LockersCountStateAction
import app.locker.action.SharedViewState
import app.locker.action.ShowLoadingAction
import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.errors.ApiException
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.usecase.foldersfiles.CollectRequestFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetFolderItemsUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.lockers.GetSelectedItemContent
import com.quarolia.domain.usecase.lockers.RenameLockerUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class LockerStateHandlerImpl(
    private val remoteLockersUseCase: GetRemoteLockersUseCase,
    private val remoteLockerUseCase: GetRemoteLockerUseCase,
    private val selectedItemContent: GetSelectedItemContent,
    private val folderItemsUseCase: GetFolderItemsUseCase,
    private val createLockerUseCase: CreateLockerUseCase,
    private val deleteLockerUseCase: DeleteLockerUseCase,
    private val renameLockerUseCase: RenameLockerUseCase,
    private val collectRequestFolderItemsUseCase: CollectRequestFolderItemsUseCase,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
) : LockerRepository {

    /**
     * Refreshes only the selected locker. It returns without calling callback when no locker is
     * selected, and also when no folder is selected, because callback is reached only inside the
     * selectedFolder branch. rootFolderItem must be non-null, or the !! throws before the fetch
     * runs.
     */
    override suspend fun loadLocker(
        viewState: SharedViewState,
        callback: (SharedViewState) -> Unit,
    ) {
        val selectedLocker = viewState.selectedLocker ?: return
        val lockerItem = remoteLockerUseCase.invoke(
            selectedLocker,
            viewState.rootFolderItem!!,
        )
        val selectedFolder = viewState.selectedFolder
        if (selectedFolder != null) {
            // Swaps the fresh copy into the list by id and keeps the list order: for example,
            // lockers [A, B, C] with a fetched B' give [A, B', C]. If no id matches, the list
            // stays as it was and the fetched item is not used.
            val updatedLockers =
                viewState.lockers.map { locker ->
                    if (locker.id == lockerItem.id) lockerItem else locker
                }
            // Groups and failedLockersCount are taken from the old state, since only one locker
            // was fetched.
            val updatedViewState =
                selectContentItem(
                    selectedFolder,
                    updatedLockers,
                    viewState.groups,
                    viewState.rootFolderItem!!,
                    viewState.failedLockersCount,
                    viewState,
                )
            callback.invoke(updatedViewState)
        }
    }

    /**
     * Reloads the items of the open folder without any toggle check, leaving lockers, groups and
     * the selection untouched; nothing is reported when no folder is open.
     */
    override suspend fun refreshLocker(
        viewState: SharedViewState,
        callback: (SharedViewState) -> Unit,
    ) {
        val selectedFolder = viewState.selectedFolder ?: return
        val folderItems = folderItemsUseCase.invoke(selectedFolder)

        callback.invoke(
            viewState.copy(
                isItemsLoaded = true,
                currentItems = folderItems,
            ),
        )
    }
    /**
     * Hides the settings, renames lockerItem to newName through renameLockerUseCase, and only then
     * calls showLoading, so a rename that throws never reaches showLoading.
     */
    override suspend fun shareItem(
        newName: String,
        lockerItem: LockerItem,
        hideSettings: () -> Unit,
        showLoading: ShowLoadingAction,
    ) {
        hideSettings.invoke()
        renameLockerUseCase.invoke(newName, lockerItem)
        showLoading.invoke()
    }

    /**
     * Deletes the selected lockers one at a time in list order, then calls showLockersCount once
     * after all of them have succeeded.
     */
    override suspend fun uploadItems(
        selectedList: List<LockerItem>,
        hideShareOptions: () -> Unit,
        showLockersCount: LockersCountStateAction,
        hideLoading: HideLoadingAction,
    ) {
        hideShareOptions.invoke()
        try {
            selectedList.forEach { lockerItem: LockerItem ->
                deleteLockerUseCase(lockerItem)
            }
            showLockersCount.invoke()
        } catch (ex: ApiException) {
            hideLoading.invoke()
        }
    }

    /**
     * Fetches the current remote copy of item under the state's root folder and passes it to
     * callback; viewState is read but not changed, and rootFolderItem must be set.
     */
    override suspend fun softDeleteItem(
        callback: (LockerItem) -> Unit,
        viewState: SharedViewState,
        item: LockerItem,
    ) {
        val rootFolder = viewState.rootFolderItem
        callback.invoke(remoteLockerUseCase.invoke(item, rootFolder!!))
    }

    /**
     * Builds the top-level view by clearing the selected folder, the selected locker and the
     * navigation path. The full locker list is stored, while currentItems shows only lockers not
     * marked isOutdated: for example, A, B (outdated) and C give lockers [A, B, C] and
     * currentItems [A, C]. It is also the fallback whenever a selection cannot be resolved.
     */
    private fun filterOutdatedItems(
        viewState: SharedViewState,
        lockers: List<LockerItem>,
        rootFolderItem: RootFolderItem?,
        failedLockersCount: Int,
        groupList: List<Group>,
    ): SharedViewState {
        return viewState.copy(
            lockers = lockers.toMutableList(),
            groups = groupList,
            rootFolderItem = rootFolderItem,
            failedLockersCount = failedLockersCount,
            selectedFolder = null,
            navigationPath = listOf(),
            isItemsLoaded = true,
            currentItems = lockers.filterNot { it.isOutdated },
            selectedLocker = null,
        )
    }

    /**
     * Fetches the locker list with false as the use case flag and keeps only the first of the four
     * destructured parts.
     */
    override suspend fun unlockLocker(callback: (List<LockerItem>) -> Unit) {
        val (lockers, _, _, _) = remoteLockersUseCase.invoke(false)
        callback.invoke(lockers)
    }
    /**
     * Same as unlockLocker, but passes true as the use case flag.
     */
    override suspend fun downloadFile(callback: (List<LockerItem>) -> Unit) {
        val (lockers, _, _, _) = remoteLockersUseCase.invoke(true)
        callback.invoke(lockers)
    }
    /**
     * deleteItem is passed unchanged to remoteLockersUseCase as its flag.
     */
    override suspend fun syncLocker(
        callback: (SharedViewState) -> Unit,
        state: () -> SharedViewState,
        deleteItem: Boolean,
    ) {
        val (remoteLockers, groups, rootFolderItem, failedLockersCount) =
            this.remoteLockersUseCase.invoke(deleteItem)
        // The state is read once the lockers have come, so what changed while they were fetched is kept.
        val viewState = state()
        // An open folder takes precedence over an open locker; when neither is open, the view
        // falls back to the top-level list.
        val result =
            when {
                viewState.selectedFolder != null -> {
                    selectContentItem(
                        viewState.selectedFolder,
                        remoteLockers,
                        groups,
                        rootFolderItem,
                        failedLockersCount,
                        viewState,
                    )
                }

                viewState.selectedLocker != null -> {
                    resolveSelectedLocker(
                        remoteLockers,
                        groups,
                        rootFolderItem,
                        failedLockersCount,
                        viewState,
                    )
                }

                else ->
                    filterOutdatedItems(
                        viewState,
                        remoteLockers,
                        rootFolderItem,
                        failedLockersCount,
                        groups,
                    )
            }
        callback.invoke(result)
    }

    /**
     * Hides the keyboard first, creates folderName under rootFolderItem, and passes on every
     * returned locker whose title equals folderName. This can be several lockers if titles repeat,
     * or an empty list if none match.
     */
    override suspend fun createRootFolder(
        folderName: String,
        rootFolderItem: RootFolderItem,
        hideKeyboard: () -> Unit,
        updateQueuedItems: CreateQueuedLockersLambda,
    ) {
        hideKeyboard.invoke()
        createLockerUseCase.invoke(folderName, rootFolderItem).lockers
            .filter { it.title == folderName }
            .let { createdFolder ->
                updateQueuedItems.invoke(createdFolder)
            }
    }

    /**
     * Collects the request folder items and hands the whole list to deleteItem in one call.
     */
    override suspend fun handleEvent(deleteItem: (List<RequestFolder>) -> Unit) {
        collectRequestFolderItemsUseCase.invoke().let { items ->
            deleteItem.invoke(items)
        }
    }

    /**
     * Rebuilds the view for an opened item. With the toggle on, it loads only the items of
     * selectedItem and keeps the lockers, groups and root folder already in viewState, ignoring
     * the fresh remote values passed in.
     */
    suspend fun selectContentItem(
        selectedItem: ContentItem,
        remoteLockers: List<LockerItem>,
        groups: List<Group>,
        rootFolderItem: RootFolderItem?,
        failedLockersCount: Int,
        viewState: SharedViewState,
    ): SharedViewState {
        val isEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)
        return when {
            isEnabled -> {
                val items = folderItemsUseCase.invoke(selectedItem)
                viewState.copy(
                    selectedFolder = viewState.selectedFolder,
                    isItemsLoaded = true,
                    currentItems = items,
                )
            }

            else -> {
                // With the toggle off, selectedItemContent resolves the item against the fresh
                // lockers, and rootFolderItem must be non-null here. A null result falls back to
                // the top-level view.
                selectedItemContent(
                    item = selectedItem,
                    lockers = remoteLockers,
                    rootFolderItem = rootFolderItem!!,
                    failedLockersCount = failedLockersCount,
                    selectedLocker = viewState.selectedLocker,
                    selectedFolder = viewState.selectedFolder,
                )?.let {
                    // Replaces the state with the fresh data. selectedFolder becomes the item
                    // returned by selectedItemContent, and selectedLocker is looked up again by id
                    // in the new list, so it becomes null if that locker no longer exists.
                    viewState.copy(
                        lockers = remoteLockers.toMutableList(),
                        groups = groups,
                        rootFolderItem = rootFolderItem,
                        failedLockersCount = failedLockersCount,
                        selectedFolder = it.selectedItem,
                        isItemsLoaded = true,
                        selectedLocker = remoteLockers.firstOrNull { remoteLocker -> remoteLocker.id == viewState.selectedLocker?.id },
                        currentItems = it.contentList,
                    )
                } ?: filterOutdatedItems(viewState, remoteLockers, rootFolderItem, failedLockersCount, groups)
            }
        }
    }

    /**
     * syncLocker calls this when a locker is open but no folder is open.
     */
    suspend fun resolveSelectedLocker(
        remoteLockers: List<LockerItem>,
        groups: List<Group>,
        rootFolderItem: RootFolderItem?,
        failedLockersCount: Int,
        viewState: SharedViewState,
    ): SharedViewState {
        val isEnabled = isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)
        return when {
            isEnabled -> {
                // With the toggle on, it loads the locker's own items, and only a null
                // selectedLocker reaches the top-level fallback.
                val item = viewState.selectedLocker
                if (item != null) {
                    val folderItems = folderItemsUseCase.invoke(item)
                    viewState.copy(
                        selectedFolder = viewState.selectedFolder,
                        isItemsLoaded = true,
                        currentItems = folderItems,
                    )
                } else {
                    filterOutdatedItems(
                        viewState,
                        remoteLockers,
                        rootFolderItem,
                        failedLockersCount,
                        groups,
                    )
                }
            }

            else -> {
                // With the toggle off, it finds the locker by id in the fresh list and opens it
                // through selectContentItem, which reads the toggle again. A locker that no longer
                // exists leads to the top-level view, and selectedLocker must be non-null here or
                // the !! throws.
                remoteLockers.find { locker -> locker.id == viewState.selectedLocker!!.id }?.let {
                    selectContentItem(
                        it,
                        remoteLockers,
                        groups,
                        rootFolderItem,
                        failedLockersCount,
                        viewState,
                    )
                } ?: filterOutdatedItems(viewState, remoteLockers, rootFolderItem, failedLockersCount, groups)
            }
        }
    }
}
