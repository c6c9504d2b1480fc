/*
 * Routes navigation from the groups list screen through the injected AppNavigator, with one
 * navigate call per method. It mixes ActionOnlyNavDirections using unprefixed action ids,
 * HomeFragmentDirections for trash, and NavigationActions classes built directly for routes that
 * carry a group id or the update flag.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.GroupsMvpNavigation
import app.navigation.NavigationDirections
import app.home.actions.HomeFragmentDirections
import app.home.actions.NavigationActions
import navigator.AppNavigator

class GroupsMvpNavigationImpl(
    private val appNavigator: AppNavigator
) : GroupsMvpNavigation {

    override fun navigateToTrash() = appNavigator.navigate(HomeFragmentDirections.actionToTrashFragment())

    /**
     * The action is built by its constructor and passed by name, and groupId is passed on
     * unchecked.
     */
    override fun navigateToGroup(groupId: String) = appNavigator.navigate(
        action = NavigationActions.ActionGroupsMvpFragmentToGroupFragment(groupId = groupId)
    )

    override fun navigateToResetMasterPassword() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_reset_master_password)
    )

    override fun navigateToResetRecoveryKey(update: Boolean) =
        appNavigator.navigate(NavigationActions.ActionGroupsMvpFragmentToResetRecoveryKeyFragment(update = update))

    override fun navigateToSettings() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_settings)
    )

    override fun navigateToSubscriptionPlans() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_subscription_plans)
    )

    /**
     * Block body, so this override returns Unit whatever navigate returns.
     */
    override fun navigateToAppRateFeedbackDialog() {
        appNavigator.navigate(NavigationDirections.actionToAppRateFeedbackDialog())
    }

    /**
     * The members list and add-members routes take the same groupId, each through its own
     * NavigationActions class.
     */
    override fun navigateToGroupMembersList(groupId: String) =
        appNavigator.navigate(NavigationActions.ActionGroupsMvpFragmentToGroupMembersListFragment(groupId))

    override fun navigateToAddGroupMembers(groupId: String) =
        appNavigator.navigate(NavigationActions.ActionGroupsMvpFragmentToGroupAddMembersFragment(groupId))
}
