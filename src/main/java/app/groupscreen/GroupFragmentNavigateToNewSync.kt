/*
 * Wraps a GroupFragment as a no-argument callback that asks its navigation to open new sync.
 */
package app.groupscreen

import com.quarolia.feature_home.ui.groups.group.GroupFragment

private class GroupFragmentNavigateToNewSync(
    private val fragment: GroupFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.navigation.navigateToNewSync()
    }
}
