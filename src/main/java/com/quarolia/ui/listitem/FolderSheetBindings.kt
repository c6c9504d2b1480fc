package com.quarolia.ui.listitem

import app.actionmenu.LockerMenuAction
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.model.locker.contentitem.ContentItem
import ui.listitem.ListItem
import ui.listitem.SheetRow
import ui.listitem.showItemInfo
import ui.listitem.showRows

/**
 * The folder sheet: rename, move and move to trash (delete where the trash is off) unless the
 * locker is a read-only share or an upload runs into this folder; info and cancel always.
 */
fun FragmentActionSheetBinding.bindListItem(
    listItem: ListItem.Folder,
    menuClickListener: (LockerMenuAction) -> Unit,
    isReadonlyShare: Boolean,
    isMoveToTrash: Boolean,
    isUploadInProgress: Boolean,
    isUploadInsideFolder: Boolean,
) {
    val rows = buildList {
        if (!isReadonlyShare && !(isUploadInProgress && isUploadInsideFolder)) {
            add(SheetRow(R.string.action_rename, LockerMenuAction.RENAME))
            add(SheetRow(R.string.action_move, LockerMenuAction.MOVE))
            add(SheetRow(if (isMoveToTrash) R.string.action_move_to_trash else R.string.action_delete, LockerMenuAction.DELETE))
        }
        add(SheetRow(R.string.media_info, LockerMenuAction.SHOW_INFO))
        add(SheetRow(R.string.action_cancel, LockerMenuAction.CANCEL))
    }
    showRows(listItem.title, listItem.icon, rows, menuClickListener)
}

/** Shows [folder]'s details in place of the rows. */
@Suppress("UNUSED_PARAMETER")
fun showFolderInfo(
    binding: FragmentActionSheetBinding,
    folder: ContentItem,
    onClick: () -> Unit,
    showArrow: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
) = binding.showItemInfo(folder)
