package groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Replays an IconRow call with a title, a size and a click handler.
 */
class GroupTitleContent(
    private val modifier: androidx.compose.ui.Modifier,
    private val title: String,
    private val size: Int,
    private val onClick: Function0<Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The row runs as a composable lambda called with this composer; 1 forces it to recompose
        // instead of skipping.
        val body: @Composable () -> Unit = { IconRow(modifier, title, size, onClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
