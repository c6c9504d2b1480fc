package app.groupmembers

import androidx.compose.runtime.Composer
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ScreenRecomposeLambda(
    val fragment: GroupMembersListFragment,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for ScreenScaffold; flags gets bit 0 set as in the other restart lambdas.
        fragment.ScreenScaffold(composer, R8.c_2.e(flags or 1))
    }
}
