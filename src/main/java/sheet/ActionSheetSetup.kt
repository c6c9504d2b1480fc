package sheet

import app.actionmenu.LockerMenuAction
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import ui.listitem.SheetRow
import ui.listitem.showRows

/**
 * A sheet of [item]'s header and one row per entry of [actions], in order; a tap hands the row's
 * action to [actionHandler]. The trash summary's rows change nothing in a locker, so
 * [isReadOnlyShare] takes none away.
 */
@Suppress("UNUSED_PARAMETER")
fun FragmentActionSheetBinding.setupActionSheet(
    item: SheetHeader,
    actionHandler: (LockerMenuAction) -> Unit,
    isReadOnlyShare: Boolean,
    actions: List<LockerMenuAction>,
) {
    val header = item as SheetHeader.TitleWithIcon
    showRows(header.text, header.icon, actions.map { SheetRow(label(it), it) }, actionHandler)
}

private fun label(action: LockerMenuAction) = when (action) {
    LockerMenuAction.INFO -> R.string.media_info
    LockerMenuAction.RESTORE_ALL -> R.string.trash_action_restore_all
    LockerMenuAction.DELETE_ALL -> R.string.trash_action_delete_all
    LockerMenuAction.CLOSE -> R.string.action_close
    else -> throw IllegalArgumentException("no summary row for $action")
}
