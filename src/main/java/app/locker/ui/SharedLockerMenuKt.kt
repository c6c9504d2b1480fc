/*
 * Turns action-menu choices on the shared lockers screen into view-model events, dialogs and
 * caller callbacks, and sets menu item icons and visibility from view state. handleLockerAction
 * reads the selected folder from the current state once. Each branch then sends a LockerAction
 * through processViewEvent, either directly or from a dialog, or it registers confirm handlers
 * (Refresh on confirm, UnselectSelectedLocker on cancel) before handing off to a callback. The
 * MenuItem extensions are separate helpers driven by SharedViewState or a sync status.
 */
package app.locker.ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.actionmenu.LockerMenuAction
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.action.SharedViewState
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.feature_home.R
import confirmation.confirm
import dialogs.FragmentNavigator
import dialogs.showDeleteDialog
import dialogs.showRenameDialog

/**
 * Handles locker menu actions for shared items.
 *
 * @receiver The hosting fragment (used for showing dialogs and accessing context)
 * @param action The menu action selected by the user
 * @param sharedViewModel ViewModel managing the shared view state
 */
internal fun Fragment.handleLockerAction(
    action: LockerMenuAction,
    sharedViewModel: OperationsSharedViewModel,
    onContentItemAction: (contentItem: ContentItem) -> Unit,
    onLockerAction: (locker: LockerItem, rootFolderItem: RootFolderItem?) -> Unit,
    onLockerSelected: (locker: LockerItem) -> Unit,
    onRestoreAll: () -> Unit
) {
    // With no folder or locker selected in the current view state, every menu action is ignored,
    // including REQUEST_FILES_GO_PREMIUM.
    val selectedItem = sharedViewModel.viewState.value?.selectedFolder ?: return
    when (action) {
        LockerMenuAction.DOWNLOAD -> {
            // The state is read again inside the dialog callback, so the download uses the
            // FileItems present when the dialog returns. Non-file items are filtered out, and an
            // empty or null result sends no event.
            FragmentNavigator.showCallbackDialog(this) {
                sharedViewModel.viewState.value?.currentItems?.filterIsInstance<FileItem>()
                    ?.let { items ->
                        if (items.isNotEmpty()) {
                            sharedViewModel.processViewEvent(LockerAction.Download(items))
                        }
                    }
            }
        }
        LockerMenuAction.RENAME -> {
            val currentName = selectedItem.title
            // isFolder is fixed before the dialog opens, so the event matches the item chosen from
            // the menu. Any non-folder item is cast to LockerItem when renamed. Only folder names
            // are checked with isValidName; locker names always pass the keyboard validator.
            val isFolder = selectedItem is FolderItem
            requireContext().showRenameDialog(
                currentName = currentName,
                type = if (isFolder) ContentType.FOLDER else ContentType.LOCKER,
                onRename = { newName ->
                    sharedViewModel.processViewEvent(
                        if (isFolder) {
                            LockerAction.RenameFolder(newName, selectedItem as FolderItem)
                        } else {
                            LockerAction.RenameLocker(newName, selectedItem as LockerItem)
                        }
                    )
                },
                keyBoardValidator = { newName ->
                    if (isFolder) sharedViewModel.isValidName(newName) else true
                }
            )
        }
        LockerMenuAction.DELETE, LockerMenuAction.MOVE_TO_TRASH -> {
            // A locker, or any item in a non-owner view, goes through a delete dialog. An owner's
            // non-locker item skips the dialog and is soft-deleted. For example, an owner's
            // FolderItem gives SoftDeleteItems, while a non-owner's FolderItem gives a dialog and
            // then DeleteItems.
            if (selectedItem is LockerItem || !sharedViewModel.isOwnerView) {
                requireContext().showDeleteDialog(
                    title = selectedItem.title,
                    type = if (selectedItem is FolderItem) ContentType.FOLDER else ContentType.LOCKER,
                    isUserOwner = sharedViewModel.isOwnerView,
                    isShared = false,
                    onDelete = {
                        sharedViewModel.processViewEvent(
                            if (selectedItem is LockerItem) {
                                LockerAction.DeleteLockers(listOf(selectedItem))
                            } else {
                                LockerAction.DeleteItems(listOf(selectedItem))
                            }
                        )
                    }
                )
            } else {
                sharedViewModel.processViewEvent(LockerAction.SoftDeleteItems(listOf(selectedItem)))
            }
        }
        LockerMenuAction.SHARE -> {
            // For a folder, the share target is the locker the view is in. Any non-folder item is
            // cast to LockerItem.
            val selectedLocker = if (selectedItem is FolderItem) {
                sharedViewModel.viewState.value?.selectedLocker
            } else {
                selectedItem as LockerItem
            }
            // The select event is sent even when selectedLocker is null. The confirm registration
            // and onLockerAction run only for a non-null locker.
            sharedViewModel.processViewEvent(
                LockerAction.SelectLockerInShare(selectedLocker, "contextMenu")
            )
            selectedLocker?.let { locker ->
                confirm(
                    onConfirm = {
                        sharedViewModel.processViewEvent(LockerAction.Refresh)
                    },
                    onCancel = {
                        sharedViewModel.processViewEvent(LockerAction.UnselectSelectedLocker)
                    }
                )
                // The root folder item is read from the state at this moment and may be null.
                onLockerAction(locker, sharedViewModel.viewState.value?.rootFolderItem)
            }
        }
        LockerMenuAction.INFO -> {
            confirm(
                onConfirm = {
                    sharedViewModel.processViewEvent(LockerAction.Refresh)
                },
                onCancel = {
                    sharedViewModel.processViewEvent(LockerAction.UnselectSelectedLocker)
                }
            )
            // Unlike SHARE, this passes the selected item itself rather than a locker, and runs
            // regardless of item type.
            onContentItemAction(selectedItem)
        }
        LockerMenuAction.REQUEST_FILES -> {
            // Resolves the locker the same way as SHARE, but sends no select event; a null locker
            // does nothing.
            val selectedLocker = if (selectedItem is FolderItem) {
                sharedViewModel.viewState.value?.selectedLocker
            } else {
                selectedItem as LockerItem
            }
            selectedLocker?.let { locker ->
                confirm(
                    onConfirm = {
                        sharedViewModel.processViewEvent(LockerAction.Refresh)
                    },
                    onCancel = {
                        sharedViewModel.processViewEvent(LockerAction.UnselectSelectedLocker)
                    }
                )
                onLockerSelected(locker)
            }
        }
        LockerMenuAction.REQUEST_FILES_GO_PREMIUM -> onRestoreAll()
        else -> {}
    }
}

/**
 * Swaps between the circular selected and deselected icons.
 */
internal fun MenuItem.setSelectedIcon(selected: Boolean) {
    setIcon(
        if (selected) {
            R.drawable.ic_selected_circular
        } else {
            R.drawable.ic_deselected_circular
        }
    )
}

internal fun MenuItem.updateMenuItem(
    viewModel: OperationsSharedViewModel
) {
    // The item is shown only while a locker is selected. Its icon shows selected when the share is
    // read-only.
    isVisible = viewModel.viewState.value?.selectedLocker != null
    setSelectedIcon(viewModel.isReadOnlyShare())
}

internal fun MenuItem.setVisibleIfItemSelected(
    state: SharedViewState?
) {
    // A null state leaves visibility unchanged. Otherwise the item is visible only when both a
    // locker and a folder are selected.
    state?.let {
        isVisible = it.selectedLocker != null && it.selectedFolder != null
    }
}

internal fun MenuItem.setSyncStatusIcon(
    context: Context,
    status: SyncDataStatus?
) {
    // A null status hides the item and leaves its previous icon in place.
    isVisible = status != null
    status?.let {
        val animatedDrawable = ContextCompat.getDrawable(
            context,
            when (it) {
                SyncDataStatus.PENDING -> R.drawable.ic_sync_pending
                SyncDataStatus.IN_PROGRESS -> R.drawable.ic_sync_in_progress
                // Every failure status and CANCELLED share one icon. Any status not listed here
                // falls through to the up-to-date icon.
                SyncDataStatus.FAILED,
                SyncDataStatus.FAILED_NO_MEM,
                SyncDataStatus.FAILED_CLOUD_FULL,
                SyncDataStatus.CANCELLED -> R.drawable.ic_sync_failed
                else -> R.drawable.ic_sync_up_to_date
            }
        )
        // Only drawables that implement Animatable are started. Static drawables are set as they
        // are.
        if (animatedDrawable is Animatable) {
            animatedDrawable.start()
        }
        icon = animatedDrawable
    }
}
