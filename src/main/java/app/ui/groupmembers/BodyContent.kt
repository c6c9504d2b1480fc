/*
 * Composable body that applies the given inner padding to a Box and runs the fragment's
 * ViewEffectsCollector composable inside it, so it draws no content of its own.
 */
package app.ui.groupmembers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quarolia.feature_home.ui.groups.addmembers.GroupAddMembersFragment

internal class BodyContent(
    private val fragment: GroupAddMembersFragment,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            fragment.ViewEffectsCollector()
        }
    }
}
