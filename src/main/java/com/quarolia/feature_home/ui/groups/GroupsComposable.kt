/*
 * Wraps the groups fragment's Content composable as a composable function value taking no
 * arguments.
 */
package com.quarolia.feature_home.ui.groups

import androidx.compose.runtime.Composable

class GroupsComposable(private val fragment: GroupsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.Content()
    }
}
