package com.quarolia.domain.interfaces.navigation

import mvi.ViewEffect

interface FinishSettingAccountNavigation {
    /**
     * This screen can exit either to the splash screen or straight to login.
     */
    fun navigateToSplash()
    fun navigateToLogin()

    /** Goes where [event] leads: the web page it names, the splash (no page) or login. */
    fun navigate(event: ViewEffect)
}
