package groups.ui

import recompose.updateChangedFlags
import runtime.Composer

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
        // Setting bit 0 forces the row to recompose instead of skipping.
        IconRow(modifier, title, size, onClick, composer, updateChangedFlags(changed or 1))
    }
}
