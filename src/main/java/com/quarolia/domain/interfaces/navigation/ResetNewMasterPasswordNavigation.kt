/*
 * Offers a single route out of the new master password screen: home.
 */
package com.quarolia.domain.interfaces.navigation

interface ResetNewMasterPasswordNavigation {
    fun navigateToHome()
}
