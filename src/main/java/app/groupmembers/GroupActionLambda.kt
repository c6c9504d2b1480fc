package app.groupmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class GroupActionLambda(
    val modifier: Modifier,
    val label: String,
    val subtitle: String,
    val hint: String,
    val onClick: () -> Unit,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for showMemberRow; forwards all captured arguments through a composable
        // lambda called with this composer, 1 forcing it to run.
        val body: @Composable () -> Unit = { showMemberRow(modifier, label, subtitle, hint, onClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
