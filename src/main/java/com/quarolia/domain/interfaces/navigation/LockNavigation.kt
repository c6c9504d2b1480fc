/*
 * Lists the exits from the lock screen: home, organization invitation, login or master-password
 * reset.
 */
package com.quarolia.domain.interfaces.navigation

interface LockNavigation {
    fun navigateToHome()
    fun navigateToOrganizationInvitation()
    fun navigateToLogin()
    fun navigateToResetMasterPassword()
}
