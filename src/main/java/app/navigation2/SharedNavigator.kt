/*
 * Routes moves out of the shared screen: settings, subscription plans, master password reset,
 * recovery key reset, app rating dialog, trash and group screens. Each method hands one action to
 * the shared AppNavigator. Argument-free moves use shared-specific R.id actions. Moves that need
 * an argument use SharedFragmentDirections. The dialog and trash use global NavigationDirections.
 */
package app.navigation2

import app.R
import app.home.actions.SharedFragmentDirections
import navigator.AppNavigator
import app.navigation.NavigationDirections
import com.quarolia.domain.interfaces.navigation.SharedNavigation

class SharedNavigator(private val appNavigator: AppNavigator) : SharedNavigation {

    override fun navigateToSettings() {
        // These R.id actions carry a shared prefix, which keeps them apart from the similar routes
        // on the shared lockers screen.
        appNavigator.navigate(action = R.id.sharedToSettingsFragment)
    }

    override fun navigateToSubscriptionPlans() {
        appNavigator.navigate(action = R.id.sharedToSubscriptionPlans)
    }

    override fun navigateToResetMasterPassword() {
        appNavigator.navigate(action = R.id.sharedToResetMasterPasswordFragment)
    }

    override fun navigateToResetRecoveryKey(validate: Boolean) {
        // The validate flag becomes the recovery key reset action's only argument.
        appNavigator.navigate(SharedFragmentDirections.ResetRecoveryKeyAction(validate))
    }

    override fun navigateToAppRateFeedbackDialog() {
        appNavigator.navigate(NavigationDirections.actionGlobalAppRateFeedbackDialog())
    }

    override fun navigateToTrash() {
        appNavigator.navigate(NavigationDirections.actionToTrashFragment())
    }

    /**
     * All three group routes take only the group id string and forward it unchanged.
     */
    override fun navigateToAddGroupMembers(groupId: String) {
        appNavigator.navigate(SharedFragmentDirections.GroupAddMembersAction(groupId))
    }

    override fun navigateToGroupMembersList(groupId: String) {
        appNavigator.navigate(SharedFragmentDirections.GroupMembersListAction(groupId))
    }

    override fun navigateToGroup(groupId: String) {
        appNavigator.navigate(SharedFragmentDirections.GroupAction(groupId))
    }
}
