/*
 * Composable top-bar action: a close IconButton with a test tag that navigates back from the
 * fragment through FragmentNavigator and draws the shared close icon.
 */
package app.ui.groupmembers

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.FragmentNavigator
import com.quarolia.feature_home.ui.groups.addmembers.GroupAddMembersFragment

internal class TopBarContent(
    private val fragment: GroupAddMembersFragment,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { FragmentNavigator.navigateBack(fragment) },
            modifier = Modifier.testTag("groupMembersListScreen-button-close"),
            content = GroupAddMembersComposables.CloseIconLambda,
        )
    }
}
