/*
 * Lists the exits from the organization invitation: home or login.
 */
package com.quarolia.domain.interfaces.navigation

interface OrganizationInvitationNavigation {
    fun navigateToHome()
    fun navigateToLogin()
}
