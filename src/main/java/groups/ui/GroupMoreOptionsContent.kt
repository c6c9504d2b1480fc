package groups.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Replays an IconButton call with its saved click handler.
 */
class GroupMoreOptionsContent(private val changed: Int, private val onClick: Function0<Unit>) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The button runs as a composable lambda called with this composer; 1 forces it to run
        // again rather than skip.
        val body: @Composable () -> Unit = { IconButton(onClick) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
