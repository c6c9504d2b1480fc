package groups.ui

import recompose.updateChangedFlags
import runtime.Composer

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
        // Setting bit 0 forces the message to run again.
        IllustrationMessage(modifier, name, onClick, composer, updateChangedFlags(changed or 1))
    }
}
