/*
 * Maps each navigation request from the home lockers screen onto the injected AppNavigator, with
 * every method making exactly one navigate call. Destinations without arguments use
 * ActionOnlyNavDirections with home, add, nps and rating action ids. Destinations that need data
 * use HomeFragmentDirections and pass domain items, flags and plan fields straight through. In
 * this class, only the lockers migration route supplies its own NavOptions, which clear the home
 * graph from the back stack and set custom animations. No state is kept between calls.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.navOptions
import com.quarolia.domain.interfaces.navigation.MyLockersNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.plans.Plan
import com.quarolia.feature_migration.ui.MigrationFlow
import app.navigation.NavigationDirections
import app.home.actions.HomeFragmentDirections
import navigator.AppNavigator

class MyLockersNavigationImpl(
    private val appNavigator: AppNavigator
) : MyLockersNavigation {

    override fun navigateToTrash() = appNavigator.navigate(
        HomeFragmentDirections.actionToTrashFragment()
    )

    override fun navigateToSearch() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_home_to_search)
    )

    override fun navigateToResetMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_home_to_reset_master_password)
    )

    override fun navigateToResetRecoveryKey(update: Boolean) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeFragmentToResetRecoveryKeyFragment(update = update)
    )

    /**
     * Passes fromHome = false, and a null item is passed on unchanged as rootFolderItem.
     */
    override fun navigateToSelreMex(locker: LockerItem, item: RootFolderItem?) =
        appNavigator.navigate(
            HomeFragmentDirections.actionHomeToSelreMex(
                locker = locker,
                rootFolderItem = item,
                fromHome = false
            )
        )

    override fun navigateToSettings() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_home_to_settings)
    )

    override fun navigateToSubscriptionPlans() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_home_to_subscription_plans)
    )

    /**
     * The plan fields go in by position, in the order identifier, cost, currency, quota, isAnnual,
     * so they must stay in the order the directions declare.
     */
    override fun navigateToSpecialOffer(plan: Plan) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeFragmentToSpecialOfferActionSheet(
            plan.identifier,
            plan.cost,
            plan.currency,
            plan.quota,
            plan.isAnnual
        )
    )

    override fun navigateToAppRateFeedbackDialog() = appNavigator.navigate(
        NavigationDirections.actionToAppRateFeedbackDialog()
    )

    override fun navigateToNPSActionSheet() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_nps_to_action_sheet)
    )

    override fun navigateToRatingAppActionSheet() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_rating_to_action_sheet)
    )

    override fun navigateToAddActionSheet() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_add_to_action_sheet)
    )

    override fun navigateToNewSync() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_add_to_new_sync)
    )

    /**
     * Opens migration with MigrationFlow.Lockers and hands NavOptions to navigate alongside the
     * directions.
     */
    override fun navigateToLockersMigration() = appNavigator.navigate(
        directions = HomeFragmentDirections.actionHomeFragmentToMigrationFragment(
            migrationFlow = MigrationFlow.Lockers
        ),
        navOptions = navOptions {
            // Pops the back stack up to the home_mvp_graph destination, and because inclusive is
            // true it removes that destination too, so Back from migration does not return into
            // that graph.
            popUpTo(R.id.home_mvp_graph) {
                inclusive = true
            }
            // enter and exit animate this forward transition, while popEnter and popExit apply
            // when migration is later popped, to the revealed screen and to migration
            // respectively.
            anim {
                enter = R.anim.fade_in
                exit = R.anim.fade_out
                popEnter = R.anim.hold
                popExit = R.anim.slide_out_bottom
            }
        }
    )

    /**
     * uploadInProgress and trackLabel follow the file by position, matching the order of the
     * directions' parameters.
     */
    override fun navigateToFileActionSheet(
        file: FileItem,
        uploadInProgress: Boolean,
        trackLabel: String
    ) =
        appNavigator.navigate(
            HomeFragmentDirections.actionHomeFragmentToFileActionSheet(
                file,
                uploadInProgress,
                trackLabel
            )
        )

    /**
     * uploadInProgress comes before uploadInsideFolder, and both are Booleans passed by position,
     * so only their order tells them apart.
     */
    override fun navigateToFolderActionSheet(
        folder: FolderItem,
        uploadInProgress: Boolean,
        uploadInsideFolder: Boolean
    ) =
        appNavigator.navigate(
            HomeFragmentDirections.actionHomeFragmentToFolderActionSheet(
                folder,
                uploadInProgress,
                uploadInsideFolder
            )
        )

    /**
     * selreMexIsEnabled and uploadInsideFolder are passed by position after the locker, in that
     * order.
     */
    override fun navigateToLockerActionSheet(
        locker: LockerItem,
        selreMexIsEnabled: Boolean,
        uploadInsideFolder: Boolean
    ) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeFragmentToLockerActionSheet(
            locker,
            selreMexIsEnabled,
            uploadInsideFolder
        )
    )

    override fun navigateToMultiSelectionActionSheet(
        selectedItems: Array<ContentItem>,
        uploadInProgress: Boolean,
        uploadInsideFolder: Boolean
    ) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeFragmentToMultiSelectionActionSheet(
            uploadInProgress,
            uploadInsideFolder
        )
    )

    override fun navigateToInfoActionSheet(contentItem: ContentItem) =
        appNavigator.navigate(
            HomeFragmentDirections.actionHomeFragmentToInfoActionSheet(
                contentItem = contentItem
            )
        )

    override fun navigateToPreview(fileName: String) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeFragmentToPreviewFragment(fileName = fileName)
    )

    /**
     * Navigates straight to request files with only the locker, and unlike
     * RequestFilesNavigationImpl it records no analytics event.
     */
    override fun navigateToRequestFiles(locker: LockerItem) = appNavigator.navigate(
        HomeFragmentDirections.actionHomeToRequestFiles(locker)
    )
}
