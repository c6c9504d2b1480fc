/*
 * Turns locker view effects into snackbar messages on a binding's root view. showSimpleMessage
 * handles failures and showOperationMessage handles successes. Each returns true when it consumed
 * the event and false otherwise, so a caller can chain them. Text comes from string or plural
 * resources resolved through the root context and goes to SnackbarFactory. Remove successes offer
 * an undo that rebuilds the items as TrashItem entries and sends a MoveToTrash action through
 * OperationsSharedViewModel. Delete successes also run the caller's onDelete.
 */
package app.locker.ui

import android.widget.CompoundButton
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewSelectionComponentBinding
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import operations.OperationsSharedViewModel
import app.snackbar.SnackbarFactory
import mvi.ViewEffect

/**
 * Each failure effect maps to one resource. In the plural cases event.numberOfItems only selects
 * the plural form: under English rules 1 picks the singular text and 3 the plural. Any other
 * effect returns false without showing anything.
 */
fun showSimpleMessage(binding: ViewBinding, event: ViewEffect): Boolean {
    when (event) {
        is LockersEvent.FolderCreationFail -> binding.showStringMessage(R.string.home_create_folder_did_not_work)
        is LockersEvent.FoldersMoveFail -> binding.showPluralMessage(R.plurals.home_move_folders_did_not_work, event.numberOfItems)
        is LockersEvent.FilesMoveFail -> binding.showPluralMessage(R.plurals.home_move_files_did_not_work, event.numberOfItems)
        is LockersEvent.ItemsMoveFail -> binding.showStringMessage(R.string.home_move_nomix_file_did_not_work)
        is LockersEvent.ItemsDeleteFail -> binding.showStringMessage(R.string.home_delete_nomix_file_did_not_work)
        is LockersEvent.ItemsRemoveFail -> binding.showStringMessage(R.string.home_remove_nomix_file_did_not_work)
        is LockersEvent.ItemsRestoreFail -> binding.showStringMessage(R.string.home_restore_nomix_file_did_not_work)
        is LockersEvent.FileRenamingFail -> binding.showStringMessage(R.string.home_rename_file_did_not_work)
        is LockersEvent.FilesDeleteFail -> binding.showPluralMessage(R.plurals.home_delete_files_did_not_work, event.numberOfItems)
        is LockersEvent.FilesRemoveFail -> binding.showPluralMessage(R.plurals.home_remove_files_did_not_work, event.numberOfItems)
        is LockersEvent.FilesRestoreFail -> binding.showPluralMessage(R.plurals.home_restore_files_did_not_work, event.numberOfItems)
        is LockersEvent.FolderRenamingFail -> binding.showStringMessage(R.string.home_rename_folder_did_not_work)
        is LockersEvent.FoldersDeleteFail -> binding.showPluralMessage(R.plurals.home_delete_folders_did_not_work, event.numberOfItems)
        is LockersEvent.FoldersRemoveFail -> binding.showPluralMessage(R.plurals.home_remove_folders_did_not_work, event.numberOfItems)
        is LockersEvent.FoldersRestoreFail -> binding.showPluralMessage(R.plurals.home_restore_folders_did_not_work, event.numberOfItems)
        is LockersEvent.UndoneFailed -> binding.showStringMessage(R.string.restorebar_undo_did_not_work)

        else -> return false
    }
    return true
}

/**
 * onDelete runs after the delete snackbar is requested. operationsSharedViewModel is only touched
 * when undo is triggered on a remove message.
 */
fun showOperationMessage(
    binding: ViewBinding,
    event: ViewEffect,
    operationsSharedViewModel: OperationsSharedViewModel,
    onDelete: () -> Unit,
): Boolean {
    when (event) {

        is LockersEvent.ItemsRestoreSuccess -> {
            // A restore with successCount 0 shows no snackbar but is still treated as handled, so
            // the method returns true.
            if (event.successCount > 0)
                binding.showSuccessMessage(R.string.home_restore_nomix_file_successfully_done)
        }

        is LockersEvent.FoldersRestoreSuccess -> {
            if (event.successCount > 0)
                // The plural form follows numberOfItems; successCount only decides whether the
                // message appears.
                binding.showPluralSuccessMessage(R.plurals.home_restore_folders_successfully_done, event.numberOfItems)
        }

        is LockersEvent.FilesRestoreSuccess -> {
            if (event.successCount > 0)
                binding.showPluralSuccessMessage(R.plurals.home_restore_files_successfully_done, event.numberOfItems)
        }

        is LockersEvent.ItemsDeleteSuccess -> {
            binding.showSuccessMessage(R.string.home_delete_nomix_file_successfully_done)
            onDelete()
        }

        is LockersEvent.FoldersDeleteSuccess -> {
            // For deletes, successCount picks the plural form, so 2 deleted folders select the
            // plural text.
            binding.showPluralSuccessMessage(R.plurals.home_delete_folders_successfully_done, event.successCount)
            onDelete()
        }

        is LockersEvent.FilesDeleteSuccess -> {
            binding.showPluralSuccessMessage(R.plurals.home_delete_files_successfully_done, event.successCount)
            onDelete()
        }

        is LockersEvent.ItemsRemoveSuccess -> {
            // The undo lambda captures the event, so undo sends event.items to the trash under the
            // same locker id and name.
            binding.showSuccessMessageWithUndo(R.string.home_remove_nomix_file_successfully_done) {
                moveItemsToTrash(operationsSharedViewModel, event.lockerId, event.lockerName, event.items)
            }
        }

        is LockersEvent.FoldersRemoveSuccess -> {
            // The plural quantity comes from removedItems.size, while undo acts on event.items.
            binding.showPluralSuccessMessageWithUndo(R.plurals.home_remove_folders_successfully_done, event.removedItems.size) {
                moveItemsToTrash(operationsSharedViewModel, event.lockerId, event.lockerName, event.items)
            }
        }

        is LockersEvent.FilesRemoveSuccess -> {
            binding.showPluralSuccessMessageWithUndo(R.plurals.home_remove_files_successfully_done, event.removedItems.size) {
                moveItemsToTrash(operationsSharedViewModel, event.lockerId, event.lockerName, event.items)
            }
        }

        is LockersEvent.UndoneSuccessful ->
            binding.showSuccessMessage(R.string.undo_message)

        else -> return false
    }
    return true
}

private fun ViewBinding.showStringMessage(@StringRes resId: Int) =
    SnackbarFactory.showWithIcon(root, root.context.getString(resId))

private fun ViewBinding.showPluralMessage(@PluralsRes resId: Int, numberOfItems: Int) {
    // getQuantityString without format arguments returns the raw plural text, so the count chooses
    // a form but is not inserted.
    val message = root.context.resources.getQuantityString(resId, numberOfItems)
    SnackbarFactory.showWithIcon(root, message)
}

fun ViewBinding.showMessageWithAction(@StringRes resId: Int, action: () -> Unit) {
    val message = root.context.getString(resId)
    SnackbarFactory.showWithDismiss(root, message, action)
}

/**
 * Always uses the moving_did_not_work plural; numberOfItems only chooses its form.
 */
fun ViewBinding.showItemCountMessage(numberOfItems: Int) {
    val message = root.context.resources.getQuantityString(
        R.plurals.moving_did_not_work,
        numberOfItems
    )
    SnackbarFactory.showWithAction(root, message)
}

/**
 * Success messages go through showWithAction, while the failure helpers use showWithIcon.
 */
fun ViewBinding.showSuccessMessage(@StringRes resId: Int) {
    SnackbarFactory.showWithAction(root, root.context.getString(resId))
}

private fun ViewBinding.showSuccessMessageWithUndo(@StringRes resId: Int, undo: () -> Unit) {
    SnackbarFactory.showWithAction(root, root.context.getString(resId), undo = undo)
}

private fun ViewBinding.showPluralSuccessMessage(@PluralsRes resId: Int, numberOfItems: Int) {
    val message = root.context.resources.getQuantityString(resId, numberOfItems)
    SnackbarFactory.showWithAction(root, message)
}

private fun ViewBinding.showPluralSuccessMessageWithUndo(@PluralsRes resId: Int, numberOfItems: Int, undo: () -> Unit) {
    val message = root.context.resources.getQuantityString(resId, numberOfItems)
    SnackbarFactory.showWithAction(root, message, undo = undo)
}

/**
 * The old listener is detached before the box is cleared, so the reset fires no callback. The new
 * one is attached last and only hears later changes.
 */
fun ViewSelectionComponentBinding.setCheckListener(listener: CompoundButton.OnCheckedChangeListener) {
    checkBox.setOnCheckedChangeListener(null)
    checkBox.isChecked = false
    checkBox.setOnCheckedChangeListener(listener)
}

private fun moveItemsToTrash(
    sharedViewModel: OperationsSharedViewModel,
    lockerId: String,
    lockerName: String,
    items: List<ContentItem>,
) {
    sharedViewModel.onStart()
    // Each content item is wrapped with the locker id and name plus fixed zero values. An empty
    // list still dispatches an empty MoveToTrash.
    val trashItems = items.map { TrashItem(lockerId, lockerName, 0, it, 0L) }
    sharedViewModel.processViewEvent(
        LockerAction.MoveToTrash(
            items = trashItems,
            showSuccess = true,
            navigateToTrash = false
        )
    )
}
