package app.ui.itemslist

import androidx.compose.runtime.MutableState
import app.contentlist2.ItemUI
import app.group.GroupViewState

class ItemToggleAction(
    private val flag: Boolean,
    private val callback: Any,
    private val target: Any,
    private val data: Function<*>,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Kind 0 casts target to ItemUI; any other kind casts callback to MutableState and target
        // to GroupViewState, so the arguments must match the kind.
        when (kind) {
            // Item click: open the item, or toggle its selection while selecting
            0 -> {
                val item = target as ItemUI
                if (!flag) {
                    (callback as (ItemUI) -> Unit).invoke(item)
                } else {
                    (data as (String, Boolean) -> Unit).invoke(item.id, !item.isSelected)
                }
            }
            // One-shot action, run only once and not while items are being moved
            else -> {
                if (!flag) {
                    val pending = callback as MutableState<Boolean>
                    // The pending flag is never reset here, so the action fires at most once until
                    // the caller clears it.
                    if (!pending.value && !(target as GroupViewState).isMoving) {
                        // Set before invoking, so a reentrant call during the action sees it
                        // pending and skips.
                        pending.value = true
                        (data as () -> Unit).invoke()
                    }
                }
            }
        }
    }
}
