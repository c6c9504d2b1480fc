package app.groupmembers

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
        fragment.SearchBar(
            modifier,
            title,
            subtitle,
            onClick,
            composer,
            R8.c_2.e(flags or 1)
        )
    }
}
