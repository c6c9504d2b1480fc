package app.groupmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.quarolia.feature_home.ui.groups.memberslist.GroupMembersListFragment

class ScreenRecomposeLambda(
    val fragment: GroupMembersListFragment,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for ScreenScaffold, as a composable lambda called with this composer (1
        // forcing it to run, as in the other restart lambdas).
        val body: @Composable () -> Unit = { fragment.ScreenScaffold() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
