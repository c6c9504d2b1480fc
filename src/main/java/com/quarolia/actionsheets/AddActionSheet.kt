/*
 * Shows a bottom sheet of add actions for the selected locker and forwards the chosen one to the
 * activity-scoped OperationsSharedViewModel. renderUi builds the add list item, reads the
 * read-only-share flag and the locker's access role from that view model, and binds them with
 * handleActionClick as the callback. Each folder, camera or upload click logs, sends the matching
 * LockerAction to the view model and then dismisses; cancel only dismisses.
 */
package com.quarolia.actionsheets

import android.os.Bundle
import bottomsheet.BaseBottomSheet
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.user.RoleType
import com.quarolia.ui.popupmenu.ActionClickType
import ui.listitem.ListItem
import listitem.bindActionSheet
import app.locker.action.LockerAction
import locker.OperationsSharedViewModel
import app.locker.action.SharedViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mvi.ViewEffect
import viewbinding.viewBinding

class AddActionSheet : BaseBottomSheet(R.layout.fragment_action_sheet) {

    /**
     * Scoped to the host activity, so the LockerAction events sent here reach the same instance
     * the activity's other screens observe.
     */
    override val viewModel: OperationsSharedViewModel by activityViewModel()

    private val binding: FragmentActionSheetBinding by viewBinding(FragmentActionSheetBinding::bind)

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.apply {
            val listItem = ListItem.Add(requireContext().getString(R.string.add_menu_header))
            val isReadOnlyShare = viewModel.isReadOnlyShare()
            // Always the opposite of isReadOnlyShare, since both come from the same call.
            val canEditLocker = !viewModel.isReadOnlyShare()

            val role = viewModel.viewState.value?.selectedLocker?.accessRole
            // False when there is no view state, no selected locker or no role.
            val hasEditorPermission = role == RoleType.EDITOR

            bindActionSheet(
                    item = listItem,
                    callback = ::handleActionClick,
                    isReadOnlyShare = isReadOnlyShare,
                    canEdit = canEditLocker,
                    hasEditorPermission = hasEditorPermission
            )
        }
    }

    /**
     * Actions not matched below do nothing and leave the sheet open.
     */
    private fun handleActionClick(action: ActionClickType) {
        when (action) {
            ActionClickType.NEW_FOLDER -> {
                logHelper.i("[Action] Create folder")
                viewModel.processViewEvent(LockerAction.OpenFolderCreation)
                dismiss()
            }
            ActionClickType.CAMERA -> {
                logHelper.i("[Action] Open camera app")
                viewModel.processViewEvent(LockerAction.LaunchCamera)
                dismiss()
            }
            ActionClickType.UPLOAD -> {
                logHelper.i("[Action] Open file chooser")
                viewModel.processViewEvent(LockerAction.OpenFileChooser)
                dismiss()
            }
            ActionClickType.CANCEL -> dismiss()
            else -> Unit
        }
    }

    override fun renderViewState(viewState: mvi.ViewState) {
        // no op
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // no op
    }

    private val logHelper: LogHelper by inject()
}
