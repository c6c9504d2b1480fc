package app.navigation2

import app.R
import app.recovery.GenerateRecoveryKeyFragmentDirections
import com.quarolia.domain.interfaces.navigation.GenerateRecoveryKeyNavigation
import navigator.AppNavigator

/** Out of the recovery key screen: home, or the organization's pending invitation. */
class GenerateRecoveryKeyNavigator(private val appNavigator: AppNavigator) : GenerateRecoveryKeyNavigation {

    override fun navigateToHome() = appNavigator.navigate(GenerateRecoveryKeyFragmentDirections.ToHomeAction())

    override fun navigateToOrganizationInvitation() = appNavigator.navigate(action = R.id.organizationInvitationFragment)
}
