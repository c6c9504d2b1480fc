/*
 * Aliases give the shared-lockers screen its own names for the shared locker view model's
 * LockersEvent and OperationsEvent classes. An alias is the aliased class itself, so an is-check
 * or when branch on it matches exactly that event. ShowInfo and the four data objects are separate
 * ViewEffect types declared here.
 */
package locker

import app.locker.action.LockersEvent
import app.locker.action.OperationsEvent
import mvi.ViewEffect

/**
 * The shared-lockers screen's names for the shared locker view model's effects; the few it reads
 * that the view model has no counterpart for stand here.
 */
object LockerEffect {
    typealias OpenSubscriptionPlans = LockersEvent.NavigateToSubscriptions
    typealias DownloadRequested = LockersEvent.MobileDataEnabled
    typealias ItemSelected = LockersEvent.OperationNotAllowed
    typealias ShowLockerDetails = OperationsEvent.ShowInfo
    typealias OpenFilePicker = LockersEvent.OpenFileChooser
    typealias StartUpload = LockersEvent.LaunchCamera
    typealias ItemsMoved = OperationsEvent.ItemsMoved
    typealias OpenFolder = LockersEvent.FolderSelected
    typealias ItemRenamed = LockersEvent.LockerRenamingSuccess
    typealias ItemsDeleted = LockersEvent.LockersDeleteSuccess
    typealias RenameFailed = LockersEvent.FolderRenamingFail
    typealias ItemRestored = OperationsEvent.ItemRestored
    typealias LockerCreated = LockersEvent.LockerCreationSuccess
    typealias ShowMoveBar = LockersEvent.MoveItemsSelected
    typealias ParentDeleted = LockersEvent.PopBackStack
    typealias DownloadFile = LockersEvent.FileSelected
    typealias ExitSelection = LockersEvent.RemoveSelection
    typealias ReuploadRequested = LockersEvent.RemovedLocker
    typealias ReuploadFiles = LockersEvent.LostAccess

    /**
     * This is not OperationsEvent.ShowInfo, which this object names ShowLockerDetails; as a data
     * class, two instances with equal messages compare equal.
     */
    data class ShowInfo(val message: String) : ViewEffect
    data object ItemsCopied : ViewEffect
    data object HideToolbar : ViewEffect
    data object SelectionLimitReached : ViewEffect
    /**
     * Data objects are singletons, so equality and is-checks agree for them.
     */
    data object SelectionEmpty : ViewEffect
}

