/*
 * Lists where the splash screen can send the user: lock, onboarding, login, master-password
 * creation, finishing account setup or key migration.
 */
package com.quarolia.domain.interfaces.navigation

interface SplashNavigation {
    fun navigateToLock()
    fun navigateToOnboarding()
    fun navigateToLogin()
    fun navigateToCreateMasterPassword()
    fun navigateToFinishSettingAccount()
    fun navigateToKeyMigration()
}
