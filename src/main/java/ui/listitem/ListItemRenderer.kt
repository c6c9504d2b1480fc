package ui.listitem

import app.actionmenu.LockerMenuAction
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem

/** Row clicks for the info panel. */
object ListItemActions {
    val NONE: () -> Unit = {}
}

/** The multi-selection sheet. */
object ListItemRenderer {

    /**
     * Download when only files are selected; rename, info and (for one file, where enabled) share a
     * copy when one item is selected; move and move to trash (delete where the trash is off) when
     * the items may be changed and no upload runs into the open folder; cancel always.
     */
    fun render(
        binding: FragmentActionSheetBinding,
        item: ListItem.MultiSelection,
        onMenuActionSelected: (LockerMenuAction) -> Unit,
        readOnly: Boolean,
        isShareCopyViaLinkEnabled: Boolean,
        isTrashBinEnabled: Boolean,
        isEditor: Boolean,
        fileUploadInProgress: Boolean,
        isUploadInsideFolder: Boolean,
    ) {
        val writable = (!readOnly || isEditor) && !(fileUploadInProgress && isUploadInsideFolder)
        val rows = buildList {
            if (item.currentLocker) add(SheetRow(R.string.action_download, LockerMenuAction.GO))
            if (item.itemType != null && writable) add(SheetRow(R.string.action_rename, LockerMenuAction.RENAME))
            if (writable) {
                add(SheetRow(R.string.action_move, LockerMenuAction.MOVE))
                add(SheetRow(if (isTrashBinEnabled) R.string.action_move_to_trash else R.string.action_delete, LockerMenuAction.DELETE_ALL))
            }
            if (item.itemType == ContentType.FILE && isShareCopyViaLinkEnabled) {
                add(SheetRow(R.string.action_share_copy_via_link, LockerMenuAction.SHARE_COPY_VIA_LINK))
            }
            if (item.itemType != null) add(SheetRow(R.string.media_info, LockerMenuAction.INFO))
            add(SheetRow(R.string.action_cancel, LockerMenuAction.CANCEL))
        }
        binding.showRows(item.title, null, rows, onMenuActionSelected)
    }

    /** Shows [item]'s details in place of the rows. */
    @Suppress("UNUSED_PARAMETER")
    fun showInfo(
        binding: FragmentActionSheetBinding,
        item: ContentItem,
        onClick: () -> Unit,
        showArrow: Boolean,
        isFirst: Boolean,
        isLast: Boolean,
    ) = binding.showItemInfo(item)
}
