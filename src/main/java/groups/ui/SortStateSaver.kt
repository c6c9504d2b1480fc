package groups.ui

import androidx.compose.runtime.saveable.SaverScope
import app.dialogs.DialogState

/** Save function of a list saver: stores the shown flag and the current value. */
object SortStateSaver : (SaverScope, DialogState<*>) -> List<Any?> {
    override fun invoke(p1: SaverScope, p2: DialogState<*>): List<Any?> {
        // The list order, shown flag first then current value, must match the restore side of the
        // saver.
        return listOf(p2.isVisible, p2.data.value)
    }
}
