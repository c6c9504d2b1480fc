/*
 * Lets the identity flow send the user to the lock screen, its only route.
 */
package com.quarolia.domain.interfaces.navigation

interface IdentityNavigation {
    fun navigateToLockScreen()
}
