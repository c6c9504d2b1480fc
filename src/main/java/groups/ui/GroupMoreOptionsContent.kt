package groups.ui

import recompose.updateChangedFlags
import runtime.Composer

/**
 * Replays an IconButton call with its saved click handler.
 */
class GroupMoreOptionsContent(private val changed: Int, private val onClick: Function0<Unit>) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Setting bit 0 forces the button to run again rather than skip.
        IconButton(onClick, composer, updateChangedFlags(changed or 1))
    }
}
