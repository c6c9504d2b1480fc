package menu

import app.actionmenu.ActionItem
import app.actionmenu.LockerMenuAction

/** A popup menu's row click (the popup passes on only rows that may be clicked): hands the row's action on. */
class MenuItemClickHandler(
    private val kind: Int,
    private val onAction: (LockerMenuAction) -> Unit,
    private val actions: List<ActionItem>,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        actions.getOrNull(position)?.let { onAction(it.action) }
    }
}
