/*
 * Implements My lockers' navigation by delegation, keeping no state between calls. Most routes
 * pass their arguments straight to the shared-lockers navigation, so both tabs reach the same
 * destinations. Migration, the special offer, the NPS and rating sheets and request-files go
 * through the app navigator using home-screen directions. Each method is one forwarded call, so
 * changing a shared route changes My lockers' route as well.
 */
package app.navigation2

import androidx.navigation.ActionOnlyNavDirections
import app.home.actions.HomeFragmentDirections
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.interfaces.navigation.MyLockersNavigation
import com.quarolia.domain.interfaces.navigation.SharedLockersNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.plans.Plan
import com.quarolia.feature_migration.ui.MigrationFlow
import navigator.AppNavigator

/**
 * My lockers' routes (MyLockersNavigationImpl stays out): the routes both tabs have go as the Shared tab's do, over the
 * flat navigation graph; the rest by the home screen's global actions.
 */
class MyLockersNavigator(private val shared: SharedLockersNavigation, private val appNavigator: AppNavigator) : MyLockersNavigation {
    /**
     * These forward their arguments unchanged to the shared navigation.
     */
    override fun navigateToSubscriptionPlans() = shared.navigateToSubscriptionPlans()
    override fun navigateToSettings() = shared.navigateToSettings()
    override fun navigateToResetMasterPassword() = shared.navigateToResetMasterPassword()
    override fun navigateToResetRecoveryKey(toUpdate: Boolean) = shared.navigateToResetRecoveryKey(toUpdate)
    override fun navigateToTrash() = shared.navigateToTrash()
    /**
     * The flags are positional booleans, so their order must match the shared method's parameters.
     */
    override fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean, uploadInsideFolder: Boolean) =
        shared.navigateToLockerActionSheet(locker, selreMexIsEnabled, uploadInsideFolder)
    /**
     * rootFolderItem may be null and is passed on as is.
     */
    override fun navigateToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?) = shared.navigateToSelreMex(locker, rootFolderItem)
    override fun navigateToFolderActionSheet(folder: FolderItem, uploadInProgress: Boolean, uploadInsideFolder: Boolean) =
        shared.navigateToFolderActionSheet(folder, uploadInProgress, uploadInsideFolder)
    override fun navigateToFileActionSheet(file: FileItem, uploadInProgress: Boolean, trackLabel: String) =
        shared.navigateToFileActionSheet(file, uploadInProgress, trackLabel)
    override fun navigateToPreview(fileName: String) = shared.navigateToPreview(fileName)
    override fun navigateToInfoActionSheet(contentItem: ContentItem) = shared.navigateToInfoActionSheet(contentItem)
    override fun navigateToAddActionSheet() = shared.navigateToAddActionSheet()
    override fun navigateToNewSync() = shared.navigateToNewSync()
    override fun navigateToAppRateFeedbackDialog() = shared.navigateToAppRateFeedbackDialog()
    override fun navigateToSearch() = shared.navigateToSearch()
    override fun navigateToMultiSelectionActionSheet(selectedItems: Array<ContentItem>, uploadInProgress: Boolean, uploadInsideFolder: Boolean) =
        shared.navigateToMultiSelectionActionSheet(selectedItems)
    /**
     * Opens the migration screen with MigrationFlow.Lockers selected.
     */
    override fun navigateToLockersMigration() =
        appNavigator.navigate(HomeFragmentDirections.ActionHomeFragmentToMigrationFragment(MigrationFlow.Lockers))
    /**
     * The Plan is unpacked into identifier, cost, currency, quota and isAnnual as separate
     * navigation arguments, so the sheet never receives the Plan object.
     */
    override fun navigateToSpecialOffer(plan: Plan) = appNavigator.navigate(
        HomeFragmentDirections.ActionHomeFragmentToSpecialOfferActionSheet(plan.identifier, plan.cost, plan.currency, plan.quota, plan.isAnnual))
    /**
     * The NPS and rating sheets use action ids with no arguments.
     */
    override fun navigateToNPSActionSheet() = appNavigator.navigate(ActionOnlyNavDirections(R.id.action_nps_to_action_sheet))
    override fun navigateToRatingAppActionSheet() = appNavigator.navigate(ActionOnlyNavDirections(R.id.action_rating_to_action_sheet))
    /**
     * Passes the locker itself to request-files through the home screen's directions.
     */
    override fun navigateToRequestFiles(locker: LockerItem) = appNavigator.navigate(HomeFragmentDirections.actionHomeToRequestFiles(locker))
}
