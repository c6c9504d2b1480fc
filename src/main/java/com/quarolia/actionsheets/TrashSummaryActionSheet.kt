/*
 * Shows a bottom sheet for the whole trash bin and turns taps on its actions into trash
 * operations. The header, the action list and the read-only flag are handed to setupActionSheet,
 * which calls back with the tapped LockerMenuAction. INFO fills an inline info panel from the
 * navigation arguments. RESTORE_ALL and a confirmed DELETE_ALL send a fragment result under
 * TRASH_SUMMARY_SHEET_KEY and then dismiss the sheet. View states and view effects are ignored, so
 * the sheet reacts only to taps.
 */
package com.quarolia.actionsheets

import actionsheet.TrashSummaryActionSheetArgs
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import bottomsheet.BaseBottomSheet
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.util.formatAsFileSize
import app.dialogs.DialogContent
import app.dialogs.showDialog
import views.hide
import views.show
import app.actionmenu.LockerMenuAction
import mvi.ViewEffect
import operations.OperationsSharedViewModel
import app.locker.action.SharedViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import sheet.SheetHeader
import sheet.setupActionSheet
import viewbinding.viewBinding

class TrashSummaryActionSheet :
    BaseBottomSheet(R.layout.fragment_action_sheet) {

    /**
     * The view model is scoped to the activity, so the sheet works on the same instance as the
     * screen that opened it.
     */
    override val viewModel: OperationsSharedViewModel by activityViewModel()

    /**
     * The arguments are only read when INFO is tapped, for lastModified and totalSize.
     */
    private val navArgsLazy = navArgs<TrashSummaryActionSheetArgs>()

    private val binding by viewBinding(FragmentActionSheetBinding::bind)

    private val logHelperLazy = inject<LogHelper>()

    /**
     * This is a no-op because nothing on this sheet depends on view state.
     */
    override fun renderViewState(viewState: mvi.ViewState) = Unit

    override fun renderUi(savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        val trashSummaryListItem = SheetHeader.TitleWithIcon(
            text = getString(R.string.sheet_trash_summary_title),
            icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_trashbin),
        )
        binding.setupActionSheet(
            item = trashSummaryListItem,
            actionHandler = { action ->
                when (action) {
                    LockerMenuAction.INFO -> {
                        logHelperLazy.value.i("[Action] Show trash bin info details")
                        // lastModified is placed into label2 as it is, with no formatting.
                        navArgsLazy.value.lastModified.let { lastChanged ->
                            // Only the first two children stay visible next to the info sheet
                            binding.rootView.children.forEachIndexed { index, child ->
                                if (index > 1) child.hide()
                            }
                            // The panel hides rows 1, 3 and 5 and fills rows 2 and 4. Row 4 gets a
                            // size label and the value from formatAsFileSize(totalSize), and row 2
                            // gets the last-modified text.
                            binding.infoSheet.apply {
                                show()
                                isVisible = true
                                this.binding.row5.hide()
                                this.binding.row1.hide()
                                this.binding.row3.hide()
                                this.binding.root.isVisible = true
                                this.binding.label4.text =
                                    context.getString(R.string.sheet_trash_summary_size_title)
                                this.binding.value4.text =
                                    formatAsFileSize(navArgsLazy.value.totalSize)
                                this.binding.label2.text = lastChanged
                            }
                        }
                    }
                    LockerMenuAction.RESTORE_ALL -> {
                        logHelperLazy.value.i("[Action] Restore all items from trash bin")
                        // The use case is called before the result is sent, and the sheet is
                        // dismissed only after both.
                        viewModel.onRestoreAllButtonTapUseCase.invoke()
                        // Result 1 means restore-all, and 2 means permanent delete. The listener
                        // must use TRASH_SUMMARY_SHEET_KEY and read TRASH_SUMMARY_SHEET_RESULT.
                        setFragmentResult(
                            TRASH_SUMMARY_SHEET_KEY,
                            bundleOf(TRASH_SUMMARY_SHEET_RESULT to 1),
                        )
                        dismiss()
                    }
                    LockerMenuAction.DELETE_ALL -> {
                        logHelperLazy.value.i("[Action] Permanently delete all items from trash bin")
                        // This use case runs when the dialog opens, before the user chooses, so a
                        // cancelled prompt still triggers it.
                        viewModel.onPermanentDeleteModalShownUseCase.invoke()
                        // Cancelling sends no result and leaves the sheet open. Only onConfirm
                        // reports result 2 and dismisses.
                        showDialog(
                            requireContext(),
                            DialogContent.ConfirmationContent(
                                title = getString(R.string.drive_warning_trash_permadelete_all_title),
                                message = getString(R.string.drive_warning_trash_permadelete_all),
                                confirmButton = R.string.drive_warning_trash_permadelete_confirm,
                                cancelButton = R.string.button_cancel,
                            ),
                            onConfirm = {
                                setFragmentResult(
                                    TRASH_SUMMARY_SHEET_KEY,
                                    bundleOf(TRASH_SUMMARY_SHEET_RESULT to 2),
                                )
                                dismiss()
                            },
                        )
                    }
                    // CLOSE dismisses without a fragment result, so the listener receives nothing.
                    // Any other action is ignored.
                    LockerMenuAction.CLOSE -> dismiss()
                    else -> {}
                }
            },
            isReadOnlyShare = viewModel.isReadOnlyShare(),
            actions = viewModel.trashSummaryActions(),
        )
    }

    /**
     * Effects are ignored, and the sheet closes only through its own dismiss calls.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) = Unit

    companion object {
        /**
         * This is the bundle key that holds the integer result, which is 1 or 2.
         */
        const val TRASH_SUMMARY_SHEET_RESULT = "trash_summary_sheet_result"
        /**
         * This is the request key that the listener must register under to receive this sheet's
         * result.
         */
        const val TRASH_SUMMARY_SHEET_KEY = "trash_summary_sheet_request_key"
    }
}
