/*
 * Lets login move on to the lock screen, its only declared route.
 */
package com.quarolia.domain.interfaces.navigation

interface LoginNavigation {
    fun navigateToLock()
}
