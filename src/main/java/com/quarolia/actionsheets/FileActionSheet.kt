/*
 * Shows a bottom sheet of actions for one file passed in through navigation arguments, and carries
 * out whichever action the user picks. Rendering is driven by the activity-scoped operations view
 * model: each non-loading state it emits rebuilds the list item, the action handler and the
 * visibility flags, then rebinds the sheet. Actions either send a view event to that shared view
 * model and close the sheet, open a dialog, or navigate elsewhere. The two dialog fields hold the
 * dialogs currently shown so that a later state can dismiss them once editing is no longer
 * allowed.
 */
package com.quarolia.actionsheets

import app.actionmenu.LockerMenuAction
import actionsheet.DeleteFileAction
import actionsheet.DownloadFileAction
import actionsheet.FileActionSheetArgs
import actionsheet.RenameFileAction
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs
import bottomsheet.BaseBottomSheet as BaseFragment
import callback.setCloseCallback
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.ShareCopyViaLinkNavigation
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.usecase.analytics.sharecopy.OnShareCopyAttemptUseCase
import flow.collectWithLifecycle
import flow.toStateFlow
import ui.listitem.ListItem
import listitem.bindFileInfo
import listitem.bindFileItem
import listitem.noOpHandler
import mvi.ViewEffect
import operations.OperationsSharedViewModel
import app.locker.action.LockerAction as OperationsViewEvent
import app.locker.action.currentState
import mvi.StateStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.FileDialogs
import ui.FileNameNormalizer
import ui.FragmentNavigator
import viewbinding.viewBinding

class FileActionSheet :
    BaseFragment(
        R.layout.fragment_action_sheet
    ) {

    /**
     * Holds the last delete-confirmation dialog from the trash action, so a later state can
     * dismiss it; each new dialog replaces the reference.
     */
    private var actionDialog: AlertDialog? = null
    /**
     * Holds the last rename dialog, kept for the same dismissal.
     */
    private var confirmDialog: AlertDialog? = null

    /**
     * Scoped to the activity, so the events sent here reach the same instance that other screens
     * observe.
     */
    override val viewModel: OperationsSharedViewModel by activityViewModel()
    private val binding: FragmentActionSheetBinding by viewBinding(FragmentActionSheetBinding::bind)
    /**
     * Supplies the file, the analytics track label and the upload-in-progress flag, all fixed when
     * the sheet is opened.
     */
    val args: FileActionSheetArgs by navArgs()

    private val shareCopyNavigation: ShareCopyViaLinkNavigation by inject()
    val logHelper: LogHelper by inject()
    private val shareCopyUseCase = OnShareCopyAttemptUseCase()

    override fun renderUi(savedInstanceState: Bundle?) {
        val sheetBinding = binding
        val file = args.file
        val stateFlow = viewModel.viewStateFlow.toStateFlow()
        viewLifecycleOwner.collectWithLifecycle(stateFlow) { opsState ->
            // A refresh or a live update ends Idle, not LoadedData: only a loading state leaves the sheet as it is.
            if (opsState != null && opsState.stateStatus != StateStatus.Loading) {
                // Counts the file items in the current list whose error is set: with three files,
                // one of them failed, the count is 1. It becomes the failed-upload count on the
                // item.
                val errorFilesCount = opsState?.currentItems?.filterIsInstance<FileItem>()?.count { it.error != null } ?: 0
                val listItem = ListItem.File2(
                    title = file.title,
                    subtitle = null,
                    fileId = file.id,
                    thumbnail = file.thumbnail,
                    uploadStatus = file.status,
                    error = file.error,
                    uploadSize = file.fileSize,
                    failedUploadCount = errorFilesCount
                )
                // Rebuilt on every emission; it captures the argument file, not any updated copy
                // from the state.
                val actionHandler: (LockerMenuAction) -> Unit = { action ->
                    val infoBinding = binding
                    when (action) {
                        LockerMenuAction.MOVE_TO_TRASH -> {
                            // When trashing is allowed, the soft delete is sent straight away and
                            // the sheet closes. Otherwise a delete dialog is shown and kept in
                            // actionDialog.
                            if (viewModel.canMoveToTrash()) {
                                logHelper.i("[Action] Move file to trash bin")
                                viewModel.dismissDialog()
                                viewModel.processViewEvent(OperationsViewEvent.SoftDeleteItems(listOf(file)))
                                // The close callback is set before closeSheet, so the result is in
                                // place when the sheet goes away.
                                setCloseCallback(Bundle(), this, "com.quarolia.CLOSE_CALLBACK")
                                closeSheet()
                            } else {
                                actionDialog = FileDialogs.showActionDialog(
                                    requireContext(),
                                    file.title,
                                    ContentType.FILE,
                                    false,
                                    false,
                                    DeleteFileAction(this, file)
                                )
                            }
                        }
                        LockerMenuAction.RENAME -> {
                            viewModel.dismissDialog()
                            // The prefilled name is the normalized title, not the raw one. The
                            // sheet closes only through the lambda passed to the dialog.
                            confirmDialog = FileDialogs.showRenameDialog(
                                requireContext(),
                                FileNameNormalizer.normalize(file.title),
                                ContentType.FILE,
                                RenameFileAction(this),
                                { closeSheet() }
                            )
                        }
                        LockerMenuAction.DOWNLOAD -> {
                            // Navigates while leaving the sheet open.
                            FragmentNavigator.navigateTo(this, DownloadFileAction(this, file))
                        }
                        LockerMenuAction.MOVE_TO -> {
                            logHelper.i("[Action] Move file(s)")
                            viewModel.processViewEvent(
                                OperationsViewEvent.SelectMovingItems(listOf(file))
                            )
                            closeSheet()
                        }
                        LockerMenuAction.INFO -> {
                            logHelper.i("[Action] Show file info details")
                            // Rebinds the same sheet binding with the file's details in place, and
                            // the sheet stays open. The no-op handler makes the info rows do
                            // nothing on click.
                            infoBinding.bindFileInfo(
                                data = file,
                                onClick = noOpHandler,
                                showArrow = false,
                                isFirst = false,
                                isLast = false,
                            )
                        }
                        // The preview action only closes the sheet here, as cancel does.
                        LockerMenuAction.PREVIEW, LockerMenuAction.CANCEL -> closeSheet()
                        LockerMenuAction.SHARE_COPY_VIA_LINK -> {
                            logHelper.i("[Navigation] Open share copy via link from file info modal")
                            viewModel.dismissDialog()
                            // Reports the attempt with the track label before navigating. The
                            // sheet itself is not closed here.
                            shareCopyUseCase(args.trackLabel)
                            shareCopyNavigation.navigateToShareCopyViaLink(file)
                        }
                        LockerMenuAction.UPLOAD_RETRY -> {
                            viewModel.processViewEvent(OperationsViewEvent.RetryUpload(file))
                            closeSheet()
                        }
                        // The retry-all and clear-all events carry no file, so they act beyond
                        // this one file.
                        LockerMenuAction.UPLOAD_RETRY_ALL -> {
                            viewModel.processViewEvent(OperationsViewEvent.RetryUploadAll)
                            closeSheet()
                        }
                        LockerMenuAction.UPLOAD_CLEAR -> {
                            viewModel.processViewEvent(OperationsViewEvent.ClearItem(file))
                            closeSheet()
                        }
                        LockerMenuAction.UPLOAD_CLEAR_ALL -> {
                            viewModel.processViewEvent(OperationsViewEvent.ClearAllItems)
                            closeSheet()
                        }
                        LockerMenuAction.UPLOAD_UPGRADE_PLAN -> {
                            viewModel.processViewEvent(OperationsViewEvent.UpgradePlan)
                            closeSheet()
                        }
                        else -> {
                        }
                    }
                }

                // These flags are read from the view model on each emission, so which actions are
                // offered follows the current state.
                val isReadOnlyShare = viewModel.isReadOnlyShare()
                val isShareCopyViaLinkVisible =
                    viewModel.currentState().isShareCopyViaLinkEnabled
                val isMoveToTrashVisible = viewModel.canMoveToTrash()
                // uploadInProgress comes from the arguments, so it does not change with later
                // states.
                sheetBinding.bindFileItem(
                    listItem,
                    actionHandler,
                    isReadOnlyShare,
                    isShareCopyViaLinkVisible = isShareCopyViaLinkVisible,
                    isMoveToTrashVisible = isMoveToTrashVisible,
                    isEditor = viewModel.isEditor(),
                    uploadInProgress = args.uploadInProgress
                )

                // Close any open dialogs once the user can no longer edit
                if (viewModel.isReadOnlyShare() && !viewModel.isEditor()) {
                    // Either reference may still be null if that dialog was never shown; the safe
                    // call then does nothing.
                    actionDialog?.dismiss()
                    confirmDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Left empty: all rendering goes through the state collection set up in renderUi.
     */
    override fun renderViewState(viewState: mvi.ViewState) {}

    /**
     * Left empty, so view effects cause no change in this sheet.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {}

}
