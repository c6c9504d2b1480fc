/*
 * Routes each outward move from the shared lockers screen. Targets include search, preview, action
 * sheets for files, folders, lockers and item info, SelreMex, password and recovery key reset,
 * settings, plans, sync and trash. Each method makes a single AppNavigator call, using either a
 * raw R.id action, a SharedLockersActions builder or a global NavigationDirections action. The
 * class holds no state beyond that navigator, so its methods can be called in any order.
 */
package app.navigation2

import app.R
import app.home.actions.SharedLockersActions
import navigator.AppNavigator
import app.navigation.NavigationDirections
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

class SharedLockersNavigator(private val appNavigator: AppNavigator) : SharedLockersNavigation {

    override fun navigateToSearch() {
        appNavigator.navigate(action = R.id.toSearchFragment)
    }

    override fun navigateToPreview(fileName: String) {
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToPreviewFragment(fileName)
        )
    }

    /**
     * trackLabel is forwarded unchanged to the file action sheet, along with the enabled flag.
     */
    override fun navigateToFileActionSheet(
        file: FileItem,
        actionEnabled: Boolean,
        trackLabel: String
    ) {
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToFileActionSheet(file, actionEnabled, trackLabel)
        )
    }

    override fun navigateToFolderActionSheet(
        folder: FolderItem,
        actionEnabled: Boolean,
        upload: Boolean
    ) {
        // The builder is called with folder, upload, actionEnabled, which is not this method's own
        // parameter order. Match the two flags by meaning when editing.
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToFolderActionSheet(folder, upload, actionEnabled)
        )
    }

    override fun navigateToLockerActionSheet(
        locker: LockerItem,
        selreMexIsEnabled: Boolean,
        actionEnabled: Boolean
    ) {
        // The locker sheet gets the SelreMex flag and actionEnabled in the same order as this
        // method's parameters.
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToLockerActionSheet(locker, selreMexIsEnabled, actionEnabled)
        )
    }

    override fun navigateToSelreMex(locker: LockerItem, item: RootFolderItem?) {
        // The nullable root folder item is forwarded as is, and the third builder argument is
        // always false from here.
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToSelreMexFragment(locker, item, false)
        )
    }

    override fun navigateToResetMasterPassword() {
        appNavigator.navigate(action = R.id.toResetMasterPasswordFragment)
    }

    /**
     * The validate flag is the only argument carried to the recovery key reset screen.
     */
    override fun navigateToResetRecoveryKey(validate: Boolean) {
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToResetRecoveryKeyFragment(validate)
        )
    }

    override fun navigateToSettings() {
        appNavigator.navigate(action = R.id.toSettingsFragment)
    }

    /**
     * Plans are reached here through the global upgrade-plan action, unlike the raw ID the
     * settings screen uses.
     */
    override fun navigateToSubscriptionPlans() {
        appNavigator.navigate(NavigationDirections.actionGlobalUpgradePlanFragment())
    }

    override fun navigateToAppRateFeedbackDialog() {
        appNavigator.navigate(NavigationDirections.actionGlobalAppRateFeedbackDialog())
    }

    override fun navigateToAddActionSheet() {
        appNavigator.navigate(action = R.id.toAddActionSheet)
    }

    /**
     * Any ContentItem can be shown in the info sheet, whether it is a file, folder or locker.
     */
    override fun navigateToInfoActionSheet(contentItem: ContentItem) {
        appNavigator.navigate(
            SharedLockersActions.sharedLockersToInfoActionSheet(contentItem)
        )
    }

    override fun navigateToNewSync() {
        appNavigator.navigate(action = R.id.toFirstTimeSyncFlowFragment)
    }

    override fun navigateToMultiSelectionActionSheet(selectedItems: Array<ContentItem>) {
        appNavigator.navigate(action = R.id.toMultiSelectionActionSheetFragment)
    }

    override fun navigateToTrash() {
        appNavigator.navigate(NavigationDirections.actionToTrashFragment())
    }
}
