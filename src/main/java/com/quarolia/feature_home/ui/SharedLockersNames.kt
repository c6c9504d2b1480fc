package com.quarolia.feature_home.ui

import app.locker.action.LockersEvent
import app.locker.search.LockerSearchViewModel
import app.locker.action.SharedViewState
import mvi.StateStatus
import app.locker.content.ContentAdapter
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.locker.SharedReceiver

// The names SharedLockersFragment reads the shared locker view model's state and effects under.
val SharedViewState.uiState get() = stateStatus
val SharedViewState.locker get() = selectedLocker
val SharedViewState.contents get() = currentItems
val SharedViewState.activeFolder get() = selectedFolder
val SharedViewState.movingItems get() = selectedMovingItems
val SharedViewState.currentUser get() = user
val SharedViewState.historyCount get() = failedLockersCount
/** Set when a load has finished and not yet been reported back (ContentLoaded). */
val SharedViewState.pendingReadyEvent get() = isItemsLoaded
val SharedViewState.isContentVisible get() = !isLoadingLockers
fun SharedViewState.displayItems() = sortedContentItems
val LockersEvent.MobileDataEnabled.items get() = files
val LockersEvent.LockersDeleteSuccess.count get() = qtt
val LockersEvent.MoveItemsSelected.count get() = fileCount
val LockersEvent.RemovedLocker.count get() = name
val LockersEvent.LostAccess.count get() = lockerName
val LockersEvent.LostAccess.askConfirmation get() = showConfirmation
val LockersEvent.LostAccess.files get() = listOf(lockerId)
val StateStatus.Failure.error get() = type

internal typealias MainViewModelLazy = HomeViewModelLazy

// The names its sort sheet's callback calls the locker and search view models under; the search
// view model's one Boolean flow is the folders-first flag My lockers' sort callback writes too.
val SharedLockersFragment.operationsSharedViewModel get() = lockerViewModel
val SharedLockersFragment.sortViewModel get() = sharedLockersViewModel
val LockerSearchViewModel.foldersFirst get() = isVisible

// The names it calls the content adapter's members under.
var ContentAdapter.isSelectionMode
    get() = inSelectionMode
    set(value) { inSelectionMode = value }
fun ContentAdapter.submitItems(items: List<ContentItem>, syncProgress: Boolean = false, folderId: String? = null, onCommitted: () -> Unit = {}) =
    submitContent(items, syncProgress, folderId, onCommitted)
fun ContentAdapter.showEmptyState() = showEmptySharedState()
fun ContentAdapter.showError(error: ErrorType?) = showErrorState(error)
fun ContentAdapter.updateProgress(progress: Int, id: String) = updateItemProgress(progress, id)
fun ContentAdapter.showEmptyFolder(isReadOnly: Boolean, isSelecting: Boolean, onUpload: () -> Unit, onCreateFolder: () -> Unit) =
    showEmptyFolderState(isReadOnly, isSelecting, onUpload, onCreateFolder)
fun ContentAdapter.showEmptyLocker(
    isShareRead: Boolean, onUpload: () -> Unit, onCreateFolder: () -> Unit, onRequestFiles: () -> Unit,
    requestFilesState: ActionState, canChangeAccess: Boolean, hasEditorRole: Boolean,
) = showEmptyLockerState(isShareRead, onUpload, onCreateFolder, onRequestFiles, requestFilesState, canChangeAccess, hasEditorRole)
val SyncData.isDownload get() = isDownload()
val SharedReceiver.isPending get() = isPendingShare
