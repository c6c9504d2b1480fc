/*
 * Drives a group screen in MVI style: each ViewAction passed to process either updates an
 * immutable GroupViewState through updateState or emits one-off ViewEffects through intents, and
 * slower work runs on the view model scope. The screen moves between the group's locker list, a
 * locker, and its nested folders. The state's currentNavigation list holds a breadcrumb for each
 * level left behind; openFolder pushes breadcrumbs and reloadFolder pops them. The group-level
 * locker list is kept in items, so returning to the group needs no fetch, while navigateToLocker
 * refetches the lockers and rebuilds the breadcrumbs against the fresh locker tree.
 */
package app.groups2

import app.contentlist2.ItemUI
import app.group.BreadcrumbKind
import app.group.GroupViewState
import app.group.NavigationData
import app.group.ViewAction
import app.group.ViewEffect
import base.viewmodel.error.BaseViewModel2
import mvi.StateStatus
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import app.dialogs.DialogState
import groups.ui.GroupDialogData
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.FolderNavigationRepository
import com.quarolia.domain.usecase.groups.GetGroupUseCase
import com.quarolia.domain.usecase.lockers.GetLockersByGroupUseCase
import com.quarolia.domain.usecase.sync.ObserveSyncDataUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase

/**
 * Takes the group id that every locker fetch is keyed by, together with the use cases and the
 * folder repository it reads from.
 */
class GroupViewModel(
    internal val groupId: String,
    internal val getGroupUseCase: GetGroupUseCase,
    internal val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val getLockersByGroupUseCase: GetLockersByGroupUseCase,
    internal val folderNavigationRepository: FolderNavigationRepository,
    internal val observeSyncDataUseCase: ObserveSyncDataUseCase,
) : BaseViewModel2<GroupViewState, ViewAction>(GroupViewState()) {

    /** The group's leave, rename and delete dialogs, opened from the group's menu. */
    val leaveDialog = DialogState<GroupDialogData>()
    val renameDialog = DialogState<GroupDialogData>()
    val deleteDialog = DialogState<GroupDialogData>()

    /**
     * Starts the first load as soon as the view model exists, passing false for the cache flag, so
     * the screen needs no action of its own to show data.
     */
    init {
        process(ViewAction.Initialize(false))
    }

    /**
     * Branches that only change flags call updateState directly. Branches that emit effects or
     * fetch data run in a coroutine on the view model scope, so their changes can land after
     * process returns.
     */
    override fun process(viewIntent: ViewAction) {
        when (viewIntent) {
            is ViewAction.Initialize -> {
                // The status goes to Idle synchronously, before the initialisation coroutine
                // starts.
                updateState {
                    copy(stateStatus = StateStatus.Idle)
                }
                launchOnViewModelScope { initializeState(this, viewIntent.useCache) }
            }

            is ViewAction.FetchItems -> launchOnViewModelScope {
                // Resets the status to Idle; loadLockers then sets Success or Failure once the
                // fetch ends.
                updateState {
                    copy(stateStatus = StateStatus.Idle)
                }
                loadLockers()
            }

            is ViewAction.StartMultiSelection -> launchOnViewModelScope {
                // Shows the multi-selection snack and turns the flag on; ItemSelected and
                // SelectAll then record whether each action added or removed selections.
                intents.emit(ViewEffect.ShowMultiSelectionSnack)
                updateState {
                    copy(
                        isMultiSelecting = true
                    )
                }
            }

            is ViewAction.FinishMultiSelection -> launchOnViewModelScope {
                deselectAll()
            }

            is ViewAction.ItemClick -> launchOnViewModelScope(block = ProcessFolderContinuation(viewIntent, this))

            is ViewAction.MoreClick -> launchOnViewModelScope(block = ProcessItemContinuation(viewIntent, this))

            is ViewAction.NavigateBack -> launchOnViewModelScope {
                // Back first leaves multi-selection without moving. Otherwise an empty breadcrumb
                // list means the group level is showing and the screen closes; if the list is not
                // empty, the last breadcrumb is reopened. Example: inside a locker with
                // breadcrumbs [HOME], back returns to the group and empties the list, and the next
                // back closes.
                if (getState().isMultiSelecting) {
                    deselectAll()
                } else {
                    if (getState().currentNavigation.isEmpty()) {
                        intents.emit(ViewEffect.Close)
                    } else {
                        reloadFolder()
                    }
                }
            }

            is ViewAction.NavigateBackToGroup -> launchOnViewModelScope {
                intents.emit(ViewEffect.DismissMultiSelectionSnack)
                // Returning to the group clears the breadcrumbs in place and resets every
                // selection and move flag. It shows the group locker list kept in items without
                // fetching.
                updateState {
                    currentNavigation.clear()
                    copy(
                        isMultiSelecting = false,
                        isMoveMode = false,
                        isMoving = false,
                        moveFileCount = 0,
                        screenState = GroupViewState.ScreenState.Group2,
                        currentItem = null,
                        currentItems = items
                    )
                }
            }

            is ViewAction.NavigateToFolder -> launchOnViewModelScope(block = NavigateOnItemsContinuation(viewIntent, this))

            is ViewAction.NavigateToLocker -> launchOnViewModelScope {
                intents.emit(ViewEffect.DismissMultiSelectionSnack)
                updateState {
                    // Picks the first breadcrumb holding a LockerItem, so the list must contain
                    // one; first throws NoSuchElementException otherwise. Because the search only
                    // matches a LockerItem, the as? cast below always succeeds.
                    val lastLocker = currentNavigation.first { it.item is LockerItem }
                    // Keeps only the first breadcrumb, since the locker becomes the open level and
                    // the next back press reopens that entry.
                    currentNavigation.first()
                        .also {
                            currentNavigation.clear()
                            currentNavigation.add(it)
                        }
                    copy(
                        screenState = GroupViewState.ScreenState.Locker2,
                        currentItem = lastLocker.item,
                        currentItems = (lastLocker.item as? LockerItem)?.let {
                            folderNavigationRepository.getFolderItems(
                                it,
                                it.decryptedTree.tree
                            ).map { item -> ItemUI(item.id, item) }
                        } ?: emptyList(),
                        isMultiSelecting = false
                    )
                }
            }

            is ViewAction.RefreshItems -> launchOnViewModelScope {
                // Sets Idle, then refetches through navigateToLocker, which keeps the current
                // folder open rather than returning to the locker root.
                updateState {
                    copy(
                        stateStatus = StateStatus.Idle
                    )
                }
                navigateToLocker()
            }

            is ViewAction.FinishMoveItems -> launchOnViewModelScope {
                // The list is emptied and isMoving is set before the refetch; navigateToLocker
                // sets isMoving back to false and refills the list from the fresh tree.
                updateState {
                    copy(
                        stateStatus = StateStatus.Idle,
                        isMoving = true,
                        currentItems = emptyList(),
                    )
                }
                navigateToLocker()
            }

            is ViewAction.ChangeViewType -> {
                // Toggling between list and grid is ignored while multi-selecting.
                if (!getState().isMultiSelecting) {
                    updateState {
                        copy(
                            viewType =
                            if (viewType == UserListSettings.ViewType.LIST)
                                UserListSettings.ViewType.GRID
                            else
                                UserListSettings.ViewType.LIST
                        )
                    }
                }
            }

            is ViewAction.ItemSelected -> {
                // Only the entry whose id matches changes; Increase or Decrease records which way
                // the selected count moved.
                updateState {
                    copy(
                        multiSelectionState =
                        if (viewIntent.selected)
                            GroupViewState.MultiSelectionState.Increase
                        else
                            GroupViewState.MultiSelectionState.Decrease,
                        currentItems =
                        currentItems
                            .map { item ->
                                if (item.id == viewIntent.itemId)
                                    item.withSelected(viewIntent.selected)
                                else
                                    item
                            }
                    )
                }
            }

            is ViewAction.SelectAll -> {
                // Gives every entry in the current list the same selected value, recording
                // IncreaseAll or DecreaseAll.
                updateState {
                    copy(
                        multiSelectionState =
                        if (viewIntent.selected)
                            GroupViewState.MultiSelectionState.IncreaseAll
                        else
                            GroupViewState.MultiSelectionState.DecreaseAll,
                        currentItems =
                        currentItems
                            .map {
                                it.withSelected(viewIntent.selected)
                            }
                    )
                }
            }

            is ViewAction.MoveSelected -> {
                // Leaves multi-selection and enters move mode with the count from the action.
                // isMoving stays false until MoveItems or FinishMoveItems sets it.
                updateState {
                    copy(
                        isMultiSelecting = false,
                        isMoveMode = true,
                        isMoving = false,
                        moveFileCount = viewIntent.fileCount
                    )
                }
            }

            is ViewAction.SetLoading -> updateState {
                copy(
                    stateStatus = StateStatus.Idle
                )
            }

            is ViewAction.MoveItems -> updateState {
                copy(
                    stateStatus = StateStatus.Idle,
                    isMoving = true
                )
            }

            is ViewAction.CloseMoveItems, is ViewAction.CancelMove -> updateState {
                // Closing and cancelling both leave move mode and reset the count, but leave
                // isMoving and the list untouched.
                copy(
                    isMoveMode = false,
                    moveFileCount = 0
                )
            }

            is ViewAction.UpdateItem -> updateState {
                // Replaces the wrapped item of each entry with the same id, keeping that entry's
                // other fields, such as its selection.
                copy(currentItems = currentItems.map { if (it.id == viewIntent.item.id) it.copy(item = viewIntent.item) else it })
            }
            // A failed update changed nothing, so the list stays as it is.
            is ViewAction.DismissUpdate -> Unit
            is ViewAction.DownloadSelected -> launchOnViewModelScope {
                // Only selected entries that wrap a FileItem are sent; selected folders or lockers
                // are dropped by the cast inside mapNotNull.
                intents.emit(ViewEffect.DownloadFiles(getState().currentItems.filter { it.isSelected }.mapNotNull { it.item as? FileItem }))
            }
            is ViewAction.UpdateMoveEnable -> updateState { copy(canMoveHere = viewIntent.isEnabled) }
            is ViewAction.ChangeOrder -> updateState { copy(orderSelector = viewIntent.orderSelector) }
            is ViewAction.ChangeSort -> updateState { copy(sortSelector = viewIntent.sortSelector) }
        }
    }

    /**
     * Used by FinishMultiSelection and by back while multi-selecting. It dismisses the snack,
     * clears every entry's selection and resets the selection state.
     */
    private suspend fun deselectAll() {
        intents.emit(ViewEffect.DismissMultiSelectionSnack)
        updateState {
            copy(
                currentItems = currentItems.map {
                    it.withSelected(false)
                },
                multiSelectionState = null,
                isMultiSelecting = false
            )
        }
    }

    /**
     * Stores the fetched lockers both as items, the group-level list that back and
     * NavigateBackToGroup restore later, and as currentItems. Every entry starts unselected.
     */
    internal suspend fun loadLockers() {
        try {
            val lockers = getLockersByGroupUseCase(groupId)
            val lockerItems = lockers.map { ItemUI(it.id, it, false) }
            updateState {
                copy(
                    stateStatus = StateStatus.Success,
                    items = lockerItems,
                    currentItems = lockerItems,
                    isMoving = false
                )
            }
        } catch (e: Exception) {
            // Any exception from the fetch only sets Failure, leaving items and currentItems as
            // they were.
            updateState {
                copy(stateStatus = StateStatus.Failure())
            }
        }
    }

    /**
     * Pops the last breadcrumb and reopens it; an empty list leaves the state unchanged. A HOME
     * breadcrumb clears the list and shows the kept group lockers. Any other breadcrumb shows the
     * popped item's children, read from its own tree if it is a locker and otherwise from the
     * locker at index 1 of the remaining list. Example: popping [HOME, LOCKER L, FOLDER F] while
     * inside G leaves [HOME, LOCKER L] and lists F's children from L's tree.
     */
    private suspend fun reloadFolder() {
        updateState {
            val last = (currentNavigation.lastOrNull() ?: return@updateState this)
            if (last.kind == BreadcrumbKind.HOME) {
                currentNavigation.clear()
                copy(
                    screenState = GroupViewState.ScreenState.Group2,
                    currentItem = last.item,
                    currentItems = items
                )
            } else {
                currentNavigation.removeAt(currentNavigation.lastIndex)
                copy(
                    screenState =
                    if (last.item is LockerItem)
                        GroupViewState.ScreenState.Locker2
                    else
                        GroupViewState.ScreenState.Folder,
                    currentItem = last.item,
                    currentItems = last.item?.let {
                        folderNavigationRepository.getFolderItems(
                            it,
                            if (last.item is LockerItem)
                                last.item.decryptedTree.tree
                            else
                                (currentNavigation[1].item as LockerItem).decryptedTree.tree
                        ).map { item -> ItemUI(item.id, item) }
                    } ?: emptyList()
                )
            }
        }
    }

    /**
     * Pushes a breadcrumb for the level being left: LOCKER or FOLDER by the current item's type,
     * or HOME when nothing is open. It then opens item. Folders are read from the tree of the
     * locker at index 1. Example: opening locker L from the group gives [HOME], and opening folder
     * F inside L gives [HOME, LOCKER L], where index 1 is L.
     */
    internal suspend fun openFolder(item: ContentItem) {
        updateState {
            val breadcrumb = currentItem?.let { it: ContentItem ->
                NavigationData(
                    if (it is LockerItem) BreadcrumbKind.LOCKER else BreadcrumbKind.FOLDER,
                    it
                )
            }
                ?: NavigationData(BreadcrumbKind.HOME)

            // The push happens before the tree lookup below, so opening the first folder inside a
            // locker already finds that locker at index 1.
            currentNavigation.add(breadcrumb)

            copy(
                screenState =
                if (item is LockerItem)
                    GroupViewState.ScreenState.Locker2
                else
                    GroupViewState.ScreenState.Folder,
                currentItem = item,
                currentItems = folderNavigationRepository.getFolderItems(
                    item,
                    if (item is LockerItem)
                        item.decryptedTree.tree
                    else
                        (currentNavigation[1].item as LockerItem).decryptedTree.tree
                ).map { folderItem -> ItemUI(folderItem.id, folderItem) }
            )
        }
    }

    /**
     * Finds the open locker as the breadcrumb at index 1 when there is one, otherwise as the
     * current item if that is a locker. With neither, it returns without changing anything.
     */
    private suspend fun navigateToLocker() {
        val locker = (
                getState().currentNavigation.let { navigation ->
                    if (navigation.size > 1) navigation[1].item as LockerItem
                    else getState().currentItem as? LockerItem
                } ?: return
                )

        val lockers = getLockersByGroupUseCase(groupId)
        // The open locker must still be in the fetched list; the cast to a non-null LockerItem
        // throws if it is missing.
        val lockerFromResponse = lockers.firstOrNull { it.id == locker.id } as LockerItem

        // Rebuild the breadcrumbs against the freshly fetched locker tree
        val tree = mutableListOf<NavigationData>().apply {
            // The locker is added unless it is the open item itself. Each FOLDER breadcrumb is
            // then replaced by the folder with the same id found among the children of the
            // breadcrumb added just before it. Example: [HOME, LOCKER L, FOLDER F] becomes [HOME,
            // LOCKER L', FOLDER F'], with F' found under L'.
            add(NavigationData(BreadcrumbKind.HOME))
            if (getState().currentItem?.id != locker.id) {
                add(NavigationData(BreadcrumbKind.LOCKER, lockerFromResponse))
            }
            getState().currentNavigation.filter { it.kind == BreadcrumbKind.FOLDER }.forEach { navigation ->
                add(
                    NavigationData(
                        navigation.kind,
                        folderNavigationRepository.getFolderItems(
                            last().item!!,
                            lockerFromResponse.decryptedTree.tree
                        ).firstOrNull { it.id == navigation.item!!.id })
                )
            }
        }

        // Look the current item up again inside its parent, falling back to the locker itself
        val refreshedItem = tree.last().item?.let { parent ->
            getState().currentItem?.let { current ->
                folderNavigationRepository.getFolderItems(
                    parent,
                    lockerFromResponse.decryptedTree.tree
                ).firstOrNull { it.id == current.id }
            }
        } ?: lockerFromResponse

        // Replaces items with all of the group's fetched lockers and currentItems with the
        // refreshed item's children. The rebuilt breadcrumbs replace the old ones, so later
        // lookups at index 1 see the fresh locker.
        updateState {
            copy(
                stateStatus = StateStatus.Success,
                currentItem = refreshedItem,
                items = lockers.map { ItemUI(it.id, it) },
                currentItems = folderNavigationRepository.getFolderItems(
                    refreshedItem,
                    lockerFromResponse.decryptedTree.tree
                ).map { ItemUI(it.id, it) },
                currentNavigation = tree,
                isMoving = false
            )
        }
    }
}
