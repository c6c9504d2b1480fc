/*
 * Leaves the organization invitation screen for home or login through the injected AppNavigator.
 */
package app.navigation2

import com.quarolia.android.encrypt.cloud.R
import androidx.navigation.ActionOnlyNavDirections
import com.quarolia.domain.interfaces.navigation.OrganizationInvitationNavigation
import organization.invitation.OrganizationInvitationFragmentDirections
import navigator.AppNavigator

class OrganizationInvitationNavigationImpl(
    private val appNavigator: AppNavigator
) : OrganizationInvitationNavigation {

    /**
     * The home action is built with no arguments and passed by name, while login uses an
     * argument-free action id.
     */
    override fun navigateToHome() = appNavigator.navigate(
        action = OrganizationInvitationFragmentDirections.ActionOrganizationInvitationFragmentToHomeFragment()
    )

    override fun navigateToLogin() = appNavigator.navigate(
        ActionOnlyNavDirections(R.id.action_organization_invitation_to_login)
    )
}
