package ui.listitem

import app.actionmenu.LockerMenuAction
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.model.locker.contentitem.LockerItem

/** The locker sheet. */
object ListItemBinder {

    /**
     * Share where sharing is on and allowed; request files when the locker may be changed and the
     * feature shows (the unlock action for free users); rename unless the locker is a read-only
     * share; info; delete; cancel. Rename and delete are not offered while an upload runs into the
     * locker.
     */
    fun bind(
        listItemBinding: FragmentActionSheetBinding,
        listItem: ListItem.Locker,
        handler: (LockerMenuAction) -> Unit,
        shareRead: Boolean,
        shareItemsEnabled: Boolean,
        requestCopyEnabled: Boolean,
        isEditor: Boolean,
        uploadInsideFolder: Boolean,
    ) {
        val rows = buildList {
            if (shareItemsEnabled && listItem.enableQuickFilters) add(SheetRow(R.string.action_share, LockerMenuAction.SHARE))
            if (requestCopyEnabled && (!shareRead || isEditor)) {
                requestFilesAction(listItem.state, LockerMenuAction.REQUEST_FILES, LockerMenuAction.UNLOCK_REQUEST_FILES_FEATURE)
                    ?.let { add(SheetRow(R.string.action_request_files, it)) }
            }
            if (!shareRead && !uploadInsideFolder) add(SheetRow(R.string.action_rename, LockerMenuAction.RENAME))
            add(SheetRow(R.string.media_info, LockerMenuAction.INFO))
            if (!uploadInsideFolder) add(SheetRow(R.string.action_delete, LockerMenuAction.DELETE))
            add(SheetRow(R.string.action_cancel, LockerMenuAction.CANCEL))
        }
        listItemBinding.showRows(listItem.title, listItem.image, rows, handler)
    }

    /**
     * Shows [item]'s details in place of the rows, with its access list where sharing is allowed
     * and request files where enabled. A locker's info keeps its secondary row for the request link
     * until it arrives.
     */
    fun bindInfo(
        binding: FragmentActionSheetBinding,
        item: LockerItem,
        handler: (LockerMenuAction) -> Unit,
        requestCopyEnabled: Boolean,
        isSharingAllowed: Boolean,
        isLockerInfo: Boolean,
    ) {
        binding.showItemInfo(item)
        if (isLockerInfo) binding.infoSheet.setSecondaryVisible(false)
        val rows = buildList {
            if (isSharingAllowed) add(SheetRow(R.string.access_list, LockerMenuAction.SHARE))
            if (requestCopyEnabled) add(SheetRow(R.string.action_request_files, LockerMenuAction.REQUEST_FILES))
        }
        binding.showActionRows(rows, handler)
    }
}

/** The request-files row's action for the feature's [state]: [available], [premium] for free users, or none. */
internal fun requestFilesAction(state: ActionState, available: LockerMenuAction, premium: LockerMenuAction): LockerMenuAction? =
    when (state) {
        ActionState.AVAILABLE, ActionState.NEW -> available
        ActionState.PREMIUM -> premium
        else -> null
    }
