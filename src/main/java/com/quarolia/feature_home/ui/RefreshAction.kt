/*
 * When invoked, hands the fragment to FragmentNavigator.navigate, which decides the navigation.
 */
package com.quarolia.feature_home.ui

import ui.FragmentNavigator

class RefreshAction(private val fragment: SharedLockersFragment) : () -> Unit {

    override fun invoke() {
        FragmentNavigator.navigate(fragment)
    }
}
