/*
 * Shows a bottom action sheet for one trash-bin entry read from navigation arguments, with an icon
 * picked from the entry's type and preview bytes. renderUi builds a list item and hands
 * setupActionSheet a click handler. The handler either reveals an inline info panel, sends a
 * restore event to the shared view model and closes, opens a permanent-delete confirmation dialog,
 * or closes. The view model is scoped to the activity, so every fragment of the same activity that
 * asks for it gets this one instance. View effects and view states reach the sheet but change
 * nothing on screen.
 */
package com.quarolia.actionsheets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import bottomsheet.BaseBottomSheet as BaseFragment
import com.quarolia.actionsheets.databinding.FragmentActionSheetBinding
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import common.ContentDialogs.showDeleteDialog
import viewbinding.viewBinding
import ui.listitem.ListItem
import listitem.setupActionSheet
import app.actionmenu.LockerMenuAction
import app.locker.action.LockerAction
import operations.OperationsSharedViewModel
import app.locker.action.SharedViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mvi.ViewEffect
import mvi.ViewState
import actionsheet.DeleteTrashItemAction
import actionsheet.TrashItemActionSheetArgs
import views.hide
import views.show

class TrashItemActionSheet : BaseFragment(R.layout.fragment_action_sheet) {

    /**
     * Scoped to the hosting activity rather than this fragment, so the instance outlives the
     * sheet's dismissal.
     */
    override val viewModel by activityViewModel<OperationsSharedViewModel>()

    private val logHelper: LogHelper by inject()

    private val binding by viewBinding(FragmentActionSheetBinding::bind)

    /**
     * Kept as a public lazy so the same argument holder can be reached from outside; args below
     * reads through it.
     */
    val navArgsLazy = navArgs<TrashItemActionSheetArgs>()
    private val args by navArgsLazy

    override fun renderUi(savedInstanceState: Bundle?) {
        val trashItem = args.trashItem

        // Only a FileItem whose preview decodes gets a bitmap icon; folders get the folder icon
        // and every other case falls back to the generic file icon.
        val icon = when (val item = trashItem.content) {
            is FileItem -> {
                val filePreview: FilePreview? = item.filePreview
                // Empty or undecodable preview bytes decode to null and get the generic file icon.
                val bm = filePreview?.let { BitmapFactory.decodeByteArray(it.icon, 0, it.icon.size) }

                if (bm != null) {
                    // getDimension returns pixels as a float, and toInt truncates it, so 40.7px
                    // becomes a 40px side.
                    val targetSize: Int = requireContext().resources.getDimension(R.dimen.file_preview_item_icon).toInt()

                    // Scales to a square without filtering and without keeping the aspect ratio:
                    // for a 40px target, a 200x100 preview becomes 40x40.
                    val scaled = Bitmap.createScaledBitmap(bm, targetSize, targetSize, false)
                    val bd = BitmapDrawable(
                        requireContext().resources,
                        scaled
                    )
                    // createScaledBitmap can return the same instance when the size already
                    // matches, so the source is recycled only when a new bitmap was made;
                    // otherwise the drawable would hold a recycled bitmap.
                    if (scaled !== bm) bm.recycle()
                    bd
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.icon_file_binded)
                }
            }
            is FolderItem -> ContextCompat.getDrawable(requireContext(), R.drawable.icon_folder_binded)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.icon_file_binded)
        }

        binding.setupActionSheet(
            dataModel = ListItem.TrashItem(
                title = trashItem.content.title,
                icon = icon,
                item = trashItem.content,
                type = trashItem.content.contentType
            ),
            onActionClicked = { action ->
                val item = trashItem
                when (action) {
                    LockerMenuAction.INFO -> {
                        logHelper.i("[Action] Show trash item info details")
                        val content = item.content
                        // Only the first two children of the sheet stay visible while the info is shown
                        binding.rootView.children.forEachIndexed { index, child ->
                            if (index > 1) {
                                child.hide()
                            }
                        }
                        val infoSheet = binding.infoSheet
                        infoSheet.show()
                        infoSheet.visibility = View.VISIBLE
                        val infoBinding = infoSheet.binding
                        infoBinding.upperSection.hide()
                        infoBinding.middleSection.hide()
                        val infoRoot = infoBinding.root
                        infoRoot.visibility = View.VISIBLE
                        // Lockers and folders show a localized label, and anything else shows the
                        // text after the last dot of its title. For example, "report.final.pdf"
                        // gives "pdf", and a title with no dot gives the whole title, because
                        // lastIndexOf returns -1.
                        val typeText = when (content) {
                            is LockerItem -> infoRoot.context.getString(R.string.locker)
                            is FolderItem -> infoRoot.context.getString(R.string.folder)
                            else -> content.title.substring(content.title.lastIndexOf(".") + 1)
                        }
                        infoBinding.typeValue.text = typeText
                        infoBinding.locationValue.text = infoSheet.context.getString(R.string.trash_bin)
                        infoBinding.sizeValue.text = content.fileSize
                        infoBinding.modifiedValue.text = content.modtime
                    }
                    LockerMenuAction.RESTORE -> {
                        logHelper.i("[Action] Restore item from trash bin")
                        viewModel.onRestoreButtonTapUseCase.invoke()
                        // Restores only this entry, wrapped in a one-element list; the sheet
                        // closes right after the event is sent, without waiting for any result.
                        viewModel.processViewEvent(
                            LockerAction.RestoreItems(
                                toRestore = listOf(item),
                                undoOperation = false,
                                restoreTrashBin = false
                            )
                        )
                        dismissSheet()
                    }
                    LockerMenuAction.DELETE -> {
                        logHelper.i("[Action] Permanently delete item from trash bin")
                        // Anything that is not a FileItem, lockers included, is passed to the
                        // dialog as a folder.
                        val type = if (item.content is FileItem) ContentType.FILE else ContentType.FOLDER
                        viewModel.onPermanentDeleteModalShownUseCase.invoke()
                        // Unlike restore, the sheet is not dismissed here; it stays open behind
                        // the dialog, and the follow-up is left to the DeleteTrashItemAction built
                        // with this sheet.
                        showDeleteDialog(requireContext(), item.content.title, type, false, false, DeleteTrashItemAction(this@TrashItemActionSheet))
                    }
                    LockerMenuAction.CLOSE -> {
                        dismissSheet()
                    }
                    else -> Unit
                }
            },
            isSharingAllowed = viewModel.isSharingAllowed(),
            isNotShareableFoldersDisplay = viewModel.isReadOnlyShare()
        )
    }

    /**
     * View effects from the shared view model are ignored by this sheet.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {}

    override fun renderViewState(viewState: ViewState) {
        // The cast is the only step: a state of any other type throws ClassCastException, and
        // nothing is rendered from it.
        viewState as SharedViewState
    }
}
