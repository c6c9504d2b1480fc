/*
 * Lists the exits from recovery-key generation: home or the organization invitation.
 */
package com.quarolia.domain.interfaces.navigation

interface GenerateRecoveryKeyNavigation {
    fun navigateToHome()
    fun navigateToOrganizationInvitation()
}
