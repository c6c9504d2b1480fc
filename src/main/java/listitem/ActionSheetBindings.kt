package listitem

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.actionmenu.LockerMenuAction
import com.quarolia.actionsheets.R
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.ui.popupmenu.ActionClickType
import ui.listitem.ListItem
import ui.listitem.SheetRow
import ui.listitem.requestFilesAction
import ui.listitem.showActionRows
import ui.listitem.showHeader
import ui.listitem.showItemInfo
import ui.listitem.showRows

/** A row click that does nothing. */
val noOpHandler: () -> Unit = {}

/**
 * The add sheet: new folder, upload and camera when the open locker may be written to (not a
 * read-only share, or the user is its editor), and cancel.
 */
fun FragmentActionSheetBinding.bindActionSheet(
    item: ListItem,
    callback: (ActionClickType) -> Unit,
    isReadOnlyShare: Boolean,
    canEdit: Boolean,
    hasEditorPermission: Boolean,
) {
    val writable = (!isReadOnlyShare && canEdit) || hasEditorPermission
    val rows = buildList {
        if (writable) {
            add(SheetRow(R.string.action_new_folder, ActionClickType.NEW_FOLDER))
            add(SheetRow(R.string.action_upload_files, ActionClickType.UPLOAD))
            add(SheetRow(R.string.action_take_photo, ActionClickType.CAMERA))
        }
        add(SheetRow(R.string.action_cancel, ActionClickType.CANCEL))
    }
    showRows(item.title, null, rows, callback)
}

/**
 * The file sheet. A failed upload offers retry and clear (for all failed ones too when there are
 * several); any other file offers open,
 * download, share a copy, info, and, when it may be changed and is not uploading, rename, move
 * and move to trash (delete where the trash is off).
 */
fun FragmentActionSheetBinding.bindFileItem(
    listItem: ListItem.File2,
    actionHandler: (LockerMenuAction) -> Unit,
    isReadOnlyShare: Boolean,
    isShareCopyViaLinkVisible: Boolean,
    isMoveToTrashVisible: Boolean,
    isEditor: Boolean,
    uploadInProgress: Boolean,
) {
    val rows = buildList {
        if (listItem.error != null) {
            add(SheetRow(R.string.action_retry_upload, LockerMenuAction.UPLOAD_RETRY))
            if (listItem.failedUploadCount > 1) add(SheetRow(R.string.action_retry_all_uploads, LockerMenuAction.UPLOAD_RETRY_ALL))
            add(SheetRow(R.string.action_clear_upload, LockerMenuAction.UPLOAD_CLEAR))
            if (listItem.failedUploadCount > 1) add(SheetRow(R.string.action_clear_all_uploads, LockerMenuAction.UPLOAD_CLEAR_ALL))
        } else {
            add(SheetRow(R.string.action_open, LockerMenuAction.PREVIEW))
            add(SheetRow(R.string.action_download, LockerMenuAction.DOWNLOAD))
            if (isShareCopyViaLinkVisible) add(SheetRow(R.string.action_share_copy_via_link, LockerMenuAction.SHARE_COPY_VIA_LINK))
            add(SheetRow(R.string.media_info, LockerMenuAction.INFO))
            if ((!isReadOnlyShare || isEditor) && !uploadInProgress) {
                add(SheetRow(R.string.action_rename, LockerMenuAction.RENAME))
                add(SheetRow(R.string.action_move, LockerMenuAction.MOVE_TO))
                add(SheetRow(if (isMoveToTrashVisible) R.string.action_move_to_trash else R.string.action_delete, LockerMenuAction.MOVE_TO_TRASH))
            }
        }
        add(SheetRow(R.string.action_cancel, LockerMenuAction.CANCEL))
    }
    showRows(listItem.title, ContextCompat.getDrawable(root.context, R.drawable.ic_info), rows, actionHandler)
}

/** Shows [data]'s details in place of the rows. */
@Suppress("UNUSED_PARAMETER")
fun FragmentActionSheetBinding.bindFileInfo(
    data: ContentItem,
    onClick: () -> Unit,
    showArrow: Boolean,
    isFirst: Boolean,
    isLast: Boolean,
) = showItemInfo(data)

/**
 * The info sheet: [listItem]'s header and details; for a locker ([isPremium]) its access list
 * where sharing is on and allowed, and request files as the feature shows (the upsell for free
 * users); close always. The owner badge shows where [isOwnerBadgeVisible].
 */
fun FragmentActionSheetBinding.render(
    listItem: ListItem.Info,
    lockerAction: (LockerMenuAction) -> Unit,
    isPremium: Boolean,
    isShareEnabled: Boolean,
    isOwnerBadgeVisible: Boolean,
) {
    showItemInfo(listItem.contentItem)
    showHeader(listItem.title, listItem.icon)
    textView2.setText(R.string.owner_badge)
    textView2.isVisible = isOwnerBadgeVisible
    val rows = buildList {
        if (isPremium) {
            if (isShareEnabled && listItem.isEnabled) add(SheetRow(R.string.access_list, LockerMenuAction.INFO_SHEET_ACCESS_LIST))
            requestFilesAction(listItem.actionState, LockerMenuAction.INFO_SHEET_REQUEST_FILES, LockerMenuAction.INFO_SHEET_REQUEST_FILES_UPSELL)
                ?.let { add(SheetRow(R.string.action_request_files, it)) }
        }
        add(SheetRow(R.string.action_close, LockerMenuAction.INFO_SHEET_MODAL_LOCKER))
    }
    showActionRows(rows, lockerAction)
}

/**
 * The trash item sheet: info, restore, delete for good and close. Sharing plays no part for an item
 * in the trash, so [isSharingAllowed] and [isNotShareableFoldersDisplay] change no row.
 */
@Suppress("UNUSED_PARAMETER")
fun FragmentActionSheetBinding.setupActionSheet(
    dataModel: ListItem.TrashItem,
    onActionClicked: (LockerMenuAction) -> Unit,
    isSharingAllowed: Boolean,
    isNotShareableFoldersDisplay: Boolean,
) {
    val rows = listOf(
        SheetRow(R.string.media_info, LockerMenuAction.INFO),
        SheetRow(R.string.trash_action_restore, LockerMenuAction.RESTORE),
        SheetRow(R.string.trash_action_delete_permanently, LockerMenuAction.DELETE),
        SheetRow(R.string.action_close, LockerMenuAction.CLOSE),
    )
    showRows(dataModel.title, dataModel.icon, rows, onActionClicked)
}
