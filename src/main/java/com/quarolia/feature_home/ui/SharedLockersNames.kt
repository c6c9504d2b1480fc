package com.quarolia.feature_home.ui

import app.locker.action.LockersEvent
import app.locker.action.SharedViewState
import mvi.StateStatus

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
