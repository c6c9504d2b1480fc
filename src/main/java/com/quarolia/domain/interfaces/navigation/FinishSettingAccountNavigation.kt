package com.quarolia.domain.interfaces.navigation

interface FinishSettingAccountNavigation {
    /**
     * This screen can exit either to the splash screen or straight to login.
     */
    fun navigateToSplash()
    fun navigateToLogin()
}
