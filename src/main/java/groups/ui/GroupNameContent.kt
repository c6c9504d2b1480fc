package groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Replays an IllustrationMessage call with its saved name and click handler.
 */
class GroupNameContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val name: String,
    private val onClick: Function0<Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The message runs as a composable lambda called with this composer; 1 forces it to run
        // again.
        val body: @Composable () -> Unit = { IllustrationMessage(modifier, name, onClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
