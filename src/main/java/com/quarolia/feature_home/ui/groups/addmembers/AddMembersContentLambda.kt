/*
 * A composable callable that draws the add-members fragment's scaffold when invoked with no
 * arguments.
 */
package com.quarolia.feature_home.ui.groups.addmembers

import androidx.compose.runtime.Composable

class AddMembersContentLambda(private val fragment: GroupAddMembersFragment) {

    @Composable
    operator fun invoke() {
        fragment.AppScaffold()
    }
}
