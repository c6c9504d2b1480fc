/*
 * Turns group-screen navigation requests into calls on the injected AppNavigator, with one
 * navigate call per method and no other state. Destinations that take no arguments are reached
 * through ActionOnlyNavDirections built from root-level action ids. Those that need data use typed
 * directions from NavigationDirections or, for group membership, GroupFragmentDirections. Callers
 * pick the target, and this class only picks the action and passes arguments through unchanged.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.GroupNavigation
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import app.navigation.NavigationDirections
import app.groupscreen.GroupFragmentDirections
import navigator.AppNavigator

class GroupNavigationImpl(
    private val appNavigator: AppNavigator
) : GroupNavigation {

    override fun navigateToTrash() = appNavigator.navigate(
        NavigationDirections.actionToTrashFragment()
    )

    /**
     * Always passes fromHome = false, and a null item is passed on as a null rootFolderItem rather
     * than being replaced.
     */
    override fun navigateToSelreMex(
        locker: LockerItem,
        item: RootFolderItem?
    ) = appNavigator.navigate(
        NavigationDirections.actionGroupToSelreMex(
            locker = locker,
            rootFolderItem = item,
            fromHome = false
        )
    )

    /**
     * ActionOnlyNavDirections carries only the action id with an empty argument bundle, so the
     * target gets no arguments from this call.
     */
    override fun navigateToResetMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_root_to_reset_master_password)
    )

    override fun navigateToResetRecoveryKey(update: Boolean) = appNavigator.navigate(
        NavigationDirections.actionGroupToResetRecoveryKey(update = update)
    )

    override fun navigateToSettings() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_root_to_settings)
    )

    override fun navigateToSubscriptionPlans() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_root_to_subscription_plans)
    )

    /**
     * This override has a block body, so it returns Unit and drops whatever navigate returns,
     * unlike its expression-bodied siblings.
     */
    override fun navigateToAppRateFeedbackDialog() {
        appNavigator.navigate(NavigationDirections.actionToAppRateFeedbackDialog())
    }

    override fun navigateToNewSync() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_root_to_new_sync)
    )

    /**
     * groupId goes to the directions unchecked, so an empty or unknown id reaches the members
     * screen as given.
     */
    override fun navigateToGroupMembersList(groupId: String) = appNavigator.navigate(
        GroupFragmentDirections.actionGroupToGroupMembers(groupId)
    )

    override fun navigateToAddGroupMembers(groupId: String) = appNavigator.navigate(
        GroupFragmentDirections.actionGroupToAddGroupMembers(groupId)
    )

    override fun navigateToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean) =
        appNavigator.navigate(
            NavigationDirections.actionToLockerActionSheet(
                lockerItem = locker,
                showSelreMex = selreMexIsEnabled
            )
        )

    override fun navigateToFolderActionSheet(folder: FolderItem) = appNavigator.navigate(
        NavigationDirections.actionToFolderActionSheet(
            folderItem = folder
        )
    )

    /**
     * trackLabel is passed through untouched alongside the file for the action sheet.
     */
    override fun navigateToFileActionSheet(file: FileItem, trackLabel: String) =
        appNavigator.navigate(
            NavigationDirections.actionToFileActionSheet(
                fileItem = file,
                trackLabel = trackLabel
            )
        )

    override fun navigateToMultiSelectionActionSheet() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_root_to_multi_selection)
    )

    override fun navigateToInfoActionSheet(contentItem: ContentItem) = appNavigator.navigate(
        NavigationDirections.actionGroupToInfoActionSheet(contentItem = contentItem)
    )

    /**
     * Only the fileName string is passed on, not a FileItem.
     */
    override fun navigateToPreview(fileName: String) = appNavigator.navigate(
        NavigationDirections.actionToPreviewFragment(fileName = fileName)
    )
}
