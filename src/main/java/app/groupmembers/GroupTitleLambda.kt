package app.groupmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class GroupTitleLambda(
    val modifier: Modifier,
    val text: String,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Restart lambda for showEmptyState: its body as a composable lambda called with this
        // composer, 1 forcing it to run.
        val body: @Composable () -> Unit = { showEmptyState(modifier, text) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
