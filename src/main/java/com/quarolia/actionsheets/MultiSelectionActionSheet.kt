/*
 * Shows a bottom sheet for the items currently selected in the locker list, drawing everything
 * from the activity-scoped OperationsSharedViewModel. Whenever a non-null, non-loading state
 * arrives, renderUi rebuilds the selection from the shared selected ids. It hands a MultiSelection
 * list item and the view model's access flags to ListItemRenderer, with a callback that turns each
 * chosen LockerMenuAction into a view-model event, a navigation or a dialog. Rename and delete
 * dialogs are kept in fields so a later state can dismiss them. renderViewState and
 * renderViewEffect do nothing, so the state collector is the only path that updates this sheet.
 */
package com.quarolia.actionsheets

import actionsheet.DeleteItemsAction
import actionsheet.MultiSelectionActionSheetArgs
import actionsheet.ProcessFileItemsAction
import actionsheet.RenameFileAction
import actionsheet.RenameFolderAction
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import app.actionmenu.LockerMenuAction
import bottomsheet.BaseBottomSheet as BaseFragment
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import mvi.StateStatus
import app.locker.action.SharedViewState
import app.locker.content.allLockersOrFolders
import app.util.FileNameNormalizer
import app.util.FragmentNavigator
import app.util.ItemMenuDialog
import viewbinding.viewBinding
import mvi.ViewEffect
import callbacks.DismissFileAction
import handlers.DismissFolderAction
import android.os.Bundle
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.ShareCopyViaLinkNavigation
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyAttemptUseCase
import kotlinx.coroutines.flow.asStateFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import com.quarolia.base.flow.collectWhenStarted
import actionsheet.RenameFileAction2
import ui.listitem.ListItem
import ui.listitem.ListItemActions
import ui.listitem.ListItemRenderer

class MultiSelectionActionSheet : BaseFragment(
    layoutId = R.layout.fragment_action_sheet
) {

    /**
     * Scoped to the host activity, so the selected ids, items and permission checks read here are
     * shared with other screens of that activity.
     */
    override val viewModel: OperationsSharedViewModel by sharedViewModel()
    val logHelper: LogHelper by inject()
    private val shareCopyViaLinkNavigation: ShareCopyViaLinkNavigation by inject()
    private val binding by viewBinding(FragmentActionSheetBinding::bind)
    private val args: MultiSelectionActionSheetArgs by navArgs()
    /**
     * Created directly rather than injected, and invoked as a function with a label naming where
     * the share attempt came from.
     */
    private val shareCopyAttemptUseCase = OnShareCopyAttemptUseCase()

    /**
     * Kept so the state collector can dismiss an open delete confirmation when edit access goes
     * away; each new confirmation replaces the reference.
     */
    private var deleteDialog: AlertDialog? = null
    /**
     * Holds the last rename dialog for the same reason; a RENAME on an item that is neither a
     * FileItem nor a FolderItem sets it back to null.
     */
    private var menuDialog: AlertDialog? = null

    override fun renderUi(savedInstanceState: Bundle?) {
        val sheetBinding = binding

        // The block runs on every state but Loading (a refresh ends Idle), which leaves the sheet as
        // last drawn, so a list being loaded never builds an empty selection.
        collectWhenStarted(viewLifecycleOwner, viewModel.viewState.asStateFlow()) {
            // Null states are skipped too, so nothing is drawn before the view model publishes its
            // first state.
            if (it != null && it.stateStatus != StateStatus.Loading) {
                // Reads the view model's current state rather than the emitted value, and keeps
                // only items whose id is in the shared selection; a null item list gives an empty
                // selection.
                val selectedItems = viewModel.viewState.value?.currentItems?.filter {
                    it.id in viewModel.selectedIds
                }.orEmpty()

                // Only a single selection gets a content type: one FolderItem gives FOLDER and one
                // FileItem gives FILE, while zero or three selected items give null.
                val itemType = if (selectedItems.size == 1) {
                    if (selectedItems.first() is FileItem) {
                        ContentType.FILE
                    } else {
                        ContentType.FOLDER
                    }
                } else {
                    null
                }

                val currentLocker = selectedItems.allLockersOrFolders()
                // With three selected items, 3 is formatted into the items_selected_count string.
                val title = requireContext().getString(R.string.items_selected_count, selectedItems.size)
                val lockerListItem = ListItem.MultiSelection(title, currentLocker, itemType)
                // The callback captures this emission's selectedItems, so an action applies to the
                // selection as it was when the sheet was last drawn, not to changes made since.
                val onMenuActionSelected: (type: LockerMenuAction) -> Unit = { type ->
                    val selectedItemsList = selectedItems.toList()
                    when (type) {
                        LockerMenuAction.GO -> {
                            // Passes the whole selection to ProcessFileItemsAction through
                            // FragmentNavigator's navigateSafely call.
                            FragmentNavigator.navigateSafely(this, ProcessFileItemsAction(this, selectedItemsList))
                        }

                        LockerMenuAction.RENAME -> {
                            // Rename looks only at the first selected item; a file title goes
                            // through FileNameNormalizer before it is shown, while a folder title
                            // is shown as it is.
                            selectedItemsList.firstOrNull()?.let { item ->
                                menuDialog = when (item) {
                                    is FileItem -> {
                                        ItemMenuDialog.show(
                                            requireContext(),
                                            FileNameNormalizer.normalize(item.title),
                                            ContentType.FILE,
                                            RenameFileAction2(this, item),
                                            DismissFileAction(this, 3),
                                        )
                                    }
                                    is FolderItem -> {
                                        ItemMenuDialog.show(
                                            requireContext(),
                                            item.title,
                                            ContentType.FOLDER,
                                            RenameFolderAction(this, item),
                                            DismissFolderAction(this, 5),
                                        )
                                    }
                                    else -> null
                                }
                            }
                        }

                        LockerMenuAction.MOVE -> {
                            if (selectedItemsList.isNotEmpty()) {
                                // The selection is not cleared here, unlike the trash, share and
                                // cancel paths.
                                viewModel.processViewEvent(LockerAction.SelectMovingItems(selectedItemsList))
                                closeSheet()
                            }
                        }

                        LockerMenuAction.DELETE_ALL -> {
                            if (selectedItemsList.isNotEmpty()) {
                                // With the trash bin on, items are soft-deleted at once with no
                                // confirmation, the selection is cleared and the sheet closes;
                                // otherwise a confirmation dialog opens, the sheet stays open and
                                // DeleteItemsAction runs only on confirm.
                                if (viewModel.isTrashBinEnabled()) {
                                    logHelper.i("[Action] Move items to trash bin")
                                    viewModel.processViewEvent(LockerAction.SoftDeleteItems(selectedItemsList))
                                    viewModel.processViewEvent(LockerAction.RemoveSelection)
                                    closeSheet()
                                } else {
                                    logHelper.i("[Action] Delete items")
                                    deleteDialog = DialogFactory.showDialog(
                                        requireContext(),
                                        DialogContent.ConfirmationContent(
                                            title = getString(R.string.delete_dialog_title),
                                            message = getString(R.string.delete_dialog_message),
                                            confirmButton = R.string.delete_dialog_cta_delete,
                                            cancelButton = R.string.action_cancel,
                                        ),
                                        onConfirm = DeleteItemsAction(this, selectedItemsList),
                                    )
                                }
                            }
                        }

                        LockerMenuAction.DISMISS -> {
                            // Closes the sheet but leaves the selection in place, unlike CANCEL
                            // below.
                            closeSheet()
                        }

                        LockerMenuAction.INFO -> {
                            logHelper.i("[Action] Show item info details")
                            selectedItemsList.firstOrNull()?.let {
                                // Redraws the same sheet binding as an info view for the first
                                // selected item, with ListItemActions.NONE.
                                ListItemRenderer.showInfo(
                                    binding = binding,
                                    item = it,
                                    ListItemActions.NONE,
                                    false,
                                    false,
                                    false,
                                )
                            }
                        }

                        LockerMenuAction.SHARE_COPY_VIA_LINK -> {
                            logHelper.i("[Navigation] Open share copy via link from item info modal")
                            selectedItemsList.firstOrNull()?.let { contentItem ->
                                if (contentItem is FileItem) {
                                    shareCopyAttemptUseCase("selectedFileContextMenu")
                                    shareCopyViaLinkNavigation.navigateToShareCopyViaLink(contentItem)
                                    viewModel.processViewEvent(LockerAction.RemoveSelection)
                                    closeSheet()
                                }
                            }
                        }

                        LockerMenuAction.CANCEL -> {
                            viewModel.processViewEvent(LockerAction.RemoveSelection)
                            closeSheet()
                        }
                        else -> {}
                    }
                }
                // Each flag is read from the view model's current state or from the navigation
                // args about an upload in progress, so every new state redraws the sheet with
                // up-to-date access rules.
                ListItemRenderer.render(
                    binding = sheetBinding,
                    item = lockerListItem,
                    onMenuActionSelected = onMenuActionSelected,
                    readOnly = viewModel.isReadOnlyShare(),
                    isShareCopyViaLinkEnabled = viewModel.getState().isShareCopyViaLinkEnabled,
                    isTrashBinEnabled = viewModel.isTrashBinEnabled(),
                    isEditor = viewModel.isEditor(),
                    fileUploadInProgress = args.uploadInProgress,
                    isUploadInsideFolder = args.uploadInsideFolder,
                )

                // Close any open dialogs once the items can no longer be edited
                if (viewModel.isReadOnlyShare() && !viewModel.isEditor()) {
                    deleteDialog?.dismiss()
                    menuDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Left empty, so this sheet consumes no view effects.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
        // no-op
    }

    /**
     * Left empty because the collector in renderUi already redraws the sheet from every
     * non-loading state.
     */
    override fun renderViewState(viewState: mvi.ViewState) {
        // no-op
    }
}
