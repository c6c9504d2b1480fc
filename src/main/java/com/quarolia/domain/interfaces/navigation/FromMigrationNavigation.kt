/*
 * Lists the exits from the migration flow: splash, login or home.
 */
package com.quarolia.domain.interfaces.navigation

interface FromMigrationNavigation {
    fun navigateToSplash()
    fun navigateToLogin()
    fun navigateToHome()
}
