/*
 * Aliases give the shared-lockers screen its own names for LockerAction classes. Each alias is the
 * class itself, so sending one sends the aliased action, and ConfirmAction returns the action it
 * is given unchanged.
 */
package locker

import app.locker.action.LockerAction

/** The shared-lockers screen's names for the LockerActions it sends. */
object LockerEvent {
    typealias ScreenOpened = LockerAction.CheckSharing
    typealias BackPressed = LockerAction.OnBackPressed
    typealias Resumed = LockerAction.CheckPendingShares
    typealias Refresh = LockerAction.Refresh
    typealias ContentLoaded = LockerAction.ContentLoaded
    typealias DeleteItems = LockerAction.DeleteItems
    typealias DownloadFiles = LockerAction.Download
    typealias ContinueNavigation = LockerAction.ContinueNavigation
    typealias UploadFinished = LockerAction.RefreshSelectedFolder
    typealias CancelSync = LockerAction.CancelOperation
    typealias ToggleOrder = LockerAction.SwitchOrderSelector
    typealias ToolbarNavigationClicked = LockerAction.HomeClick
    /**
     * RestoreLocation is LockerAction.Fetch under another name; the alias adds no behaviour.
     */
    typealias RestoreLocation = LockerAction.Fetch

    /** A confirmed action is sent as it is. */
    fun ConfirmAction(action: LockerAction) = action
}
