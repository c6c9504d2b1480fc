/*
 * Shows a bottom sheet for one folder taken from the navigation arguments and turns its menu
 * choices into events on a view model shared with the activity. renderUi subscribes to that view
 * model's state, and each emission that is not Loading rebuilds the folder list item and rewires
 * its menu listener. Rename and permanent delete go through dialogs whose callbacks send
 * LockerAction events back to the view model. Trash, move and cancel act at once and close the
 * sheet. The two dialog fields keep the latest dialogs so the access check can close them.
 */
package com.quarolia.actionsheets

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import actionsheet.FolderActionSheetArgs
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import app.actionmenu.LockerMenuAction
import app.locker.action.LockerAction
import com.quarolia.app.locker.action.OperationsSharedViewModel
import mvi.StateStatus
import app.locker.action.OperationsViewState
import com.quarolia.base.extensions.DeleteConfirmAction
import com.quarolia.base.extensions.RenameFolderAction
import com.quarolia.base.extensions.showDeleteConfirmation
import com.quarolia.base.extensions.showRenameDialog
import viewbinding.viewBinding
import com.quarolia.base.flow.collectWhenStarted
import com.quarolia.base.navigation.sendFragmentResult
import bottomsheet.BaseBottomSheet as BaseFragment
import mvi.ViewEffect
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.locker.ContentType
import ui.listitem.ListItem
import com.quarolia.ui.listitem.bindListItem
import com.quarolia.ui.listitem.showFolderInfo
import kotlinx.coroutines.flow.asStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class FolderActionSheet :
    BaseFragment(R.layout.fragment_action_sheet) {

    /**
     * Scoped to the activity, so events sent just before close() still reach a view model that
     * outlives this sheet and is shared with the screen that opened it.
     */
    override val viewModel: OperationsSharedViewModel by sharedViewModel()

    private val binding by viewBinding(FragmentActionSheetBinding::bind)
    private val args: FolderActionSheetArgs by navArgs()
    val logHelperLazy: LogHelper by inject()

    /**
     * Latest delete confirmation dialog; showing another one overwrites the reference without
     * dismissing the old one.
     */
    private var dialog: AlertDialog? = null
    /**
     * Latest rename dialog, kept so the read-only check below can close it.
     */
    private var menuDialog: AlertDialog? = null

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            val folder = args.folder
            // The sheet is rebuilt on every state but Loading (a refresh ends Idle), which leaves the previous
            // binding in place. Collection stops with the view lifecycle, so callbacks never touch
            // a destroyed binding.
            collectWhenStarted(viewLifecycleOwner, viewModel.viewState.asStateFlow()) { state ->
                if (state != null && state.stateStatus != StateStatus.Loading) {
                    // The icon follows the item count from the arguments: a count of 3 gives
                    // ic_folder, and 0 gives ic_empty_folder. Because the folder comes from args,
                    // its title and count stay as they were passed, even after a rename triggers a
                    // refresh.
                    val listItem = ListItem.Folder(
                        title = folder.title,
                        icon = ContextCompat.getDrawable(
                            requireContext(),
                            if (folder.itemsCount > 0) R.drawable.ic_folder else R.drawable.ic_empty_folder
                        )
                    )
                    // The flags passed here are re-read on every emission, so the menu reflects
                    // the current share and trash state each time the item is rebound.
                    bindListItem(
                        listItem = listItem,
                        menuClickListener = { menuAction ->
                            when (menuAction) {
                                LockerMenuAction.RENAME -> {
                                    viewModel.dismissDialog()
                                    // The dismiss callback clears the operation result and
                                    // requests a folder refresh, and the resulting state emission
                                    // rebuilds this sheet.
                                    menuDialog = requireContext().showRenameDialog(
                                        title = folder.title,
                                        contentType = ContentType.FOLDER,
                                        renameFolderAction = object : RenameFolderAction {
                                            // A null name becomes an empty string through orEmpty,
                                            // and folderType is not used. The target is the folder
                                            // object from the arguments.
                                            override fun rename(folderName: String?, folderType: Int?) {
                                                viewModel.processViewEvent(
                                                    LockerAction.RenameFolder(
                                                        folderName.orEmpty(),
                                                        folder
                                                    )
                                                )
                                            }
                                        },
                                        dismissCallback = {
                                            viewModel.dismissOperationResult()
                                            viewModel.processViewEvent(
                                                LockerAction.RefreshSelectedFolder
                                            )
                                        }
                                    )
                                }
                                LockerMenuAction.DELETE -> {
                                    when {
                                        // When trash is available, no confirmation is asked for. A
                                        // soft delete is sent, a close result is posted to the
                                        // caller, and the sheet closes.
                                        viewModel.canMoveToTrash() -> {
                                            logHelperLazy.i("[Action] Move folder to trash bin")
                                            viewModel.dismissDialog()
                                            viewModel.processViewEvent(LockerAction.SoftDeleteItems(listOf(folder)))
                                            // The empty Bundle carries no data; only the
                                            // "com.quarolia.CLOSE_CALLBACK" key tells the listener
                                            // the sheet is done.
                                            sendFragmentResult(Bundle(), this@FolderActionSheet, "com.quarolia.CLOSE_CALLBACK")
                                            close()
                                        }
                                        else -> {
                                            // Permanent deletion waits for confirmation, and the
                                            // sheet stays open meanwhile. Keeping the dialog in a
                                            // field lets a loss of write access close it.
                                            dialog = requireContext().showDeleteConfirmation(
                                                name = folder.title,
                                                contentType = ContentType.FOLDER,
                                                isShared = false,
                                                isPublicShared = false,
                                                deleteAction = object : DeleteConfirmAction {
                                                    override fun delete() {
                                                        // The event takes a list, which here holds only this
                                                        // folder.
                                                        viewModel.processViewEvent(LockerAction.DeleteItems(listOf(folder)))
                                                    }
                                                }
                                            )
                                        }
                                    }
                                }
                                LockerMenuAction.MOVE -> {
                                    // Unlike the trash path, this closes without posting the close
                                    // result; the view model only records the folder as the item
                                    // to move.
                                    viewModel.processViewEvent(LockerAction.SelectMovingItems(listOf(folder)))
                                    close()
                                }
                                LockerMenuAction.CANCEL -> close()
                                LockerMenuAction.SHOW_INFO -> {
                                    logHelperLazy.i("[Action] Show folder info details")
                                    // The info view is drawn into this sheet's own binding with an
                                    // empty callback and three false flags, and the sheet stays
                                    // open.
                                    showFolderInfo(binding, folder, {}, false, false, false)
                                }
                                else -> {}
                            }
                        },
                        isReadonlyShare = viewModel.isReadOnlyShare(),
                        isMoveToTrash = viewModel.canMoveToTrash(),
                        isUploadInProgress = args.uploadInProgress,
                        isUploadInsideFolder = args.uploadInsideFolder
                    )

                    // Every emission re-checks access: once the share is read-only and
                    // the user is not an editor, any open delete or rename dialog is closed so no
                    // write can be confirmed against stale rights.
                    if (viewModel.isReadOnlyShare() && !viewModel.isEditor()) {
                        // Each reference is null if that dialog was never opened, and then the
                        // safe call does nothing.
                        dialog?.dismiss()
                        menuDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Both overrides are left empty, because all rendering happens in the state collector set up
     * in renderUi.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {}

    override fun renderViewState(viewState: mvi.ViewState) {}
}
