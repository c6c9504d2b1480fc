/*
 * Lets a previewed item open the settings fragment, its only route.
 */
package com.quarolia.domain.interfaces.navigation

interface PreviewItemNavigation {
    fun navigateToSettingsFragment()
}
