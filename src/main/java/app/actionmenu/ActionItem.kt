/*
 * Fixed menu entries, each pairing a title and icon resource with an availability state and the
 * LockerMenuAction that a click sends. Most entries are singletons that are always AVAILABLE.
 * RequestFiles and Delete work out their state from a constructor argument.
 */
package app.actionmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quarolia.domain.enums.ActionState
import com.quarolia.ui.R

sealed class ActionItem(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val state: ActionState,
    val action: LockerMenuAction
) {
    object Info : ActionItem(R.string.media_info, R.drawable.ic_info, ActionState.AVAILABLE, LockerMenuAction.INFO)
    /**
     * Uses the same info icon and INFO action as Info; only the title differs.
     */
    object Details : ActionItem(R.string.locker_menu_details, R.drawable.ic_info, ActionState.AVAILABLE, LockerMenuAction.INFO)
    object MoveToTrash : ActionItem(R.string.action_move_to_trash, R.drawable.ic_delete, ActionState.AVAILABLE, LockerMenuAction.MOVE_TO_TRASH)
    object Rename : ActionItem(R.string.action_rename, R.drawable.ic_edit, ActionState.AVAILABLE, LockerMenuAction.RENAME)
    object Share : ActionItem(R.string.action_share, R.drawable.ic_share, ActionState.AVAILABLE, LockerMenuAction.SHARE)
    object Download : ActionItem(R.string.action_download, R.drawable.ic_download, ActionState.AVAILABLE, LockerMenuAction.DOWNLOAD)
    /**
     * A PREMIUM state sends the click to REQUEST_FILES_GO_PREMIUM instead of REQUEST_FILES; any
     * other state keeps REQUEST_FILES and becomes the item's state unchanged.
     */
    data class RequestFiles(
        private val requestFilesState: ActionState
    ) : ActionItem(
        R.string.action_request_files, R.drawable.ic_request,
        requestFilesState,
        if (requestFilesState == ActionState.PREMIUM) LockerMenuAction.REQUEST_FILES_GO_PREMIUM
        else LockerMenuAction.REQUEST_FILES
    )
    object Remove : ActionItem(R.string.action_remove, R.drawable.ic_delete, ActionState.AVAILABLE, LockerMenuAction.DELETE)
    /**
     * An upload in progress makes Delete UNAVAILABLE, and the popup listener ignores clicks on it;
     * Remove sends the same DELETE action.
     */
    data class Delete(private val uploadInProgress: Boolean) : ActionItem(
        R.string.action_delete, R.drawable.ic_delete,
        if (uploadInProgress) ActionState.UNAVAILABLE else ActionState.AVAILABLE,
        LockerMenuAction.DELETE
    )

    companion object
}
