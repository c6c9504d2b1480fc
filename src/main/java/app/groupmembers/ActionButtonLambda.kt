package app.groupmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ActionButtonLambda(
    val fragment: GroupMembersListFragment,
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val onClick: (String) -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Restart lambda for SearchBar; forwards the captured arguments with bit 0 of flags set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The fragment's search header, as a composable lambda called with this composer (1
        // forcing it to run).
        val body: @Composable () -> Unit = { fragment.SearchHeader(modifier, title, subtitle, onClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
