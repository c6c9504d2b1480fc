package com.quarolia.base.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.quarolia.domain.model.locker.ContentType
import ui.FileDialogs

/** What the folder rename dialog does with the entered name. */
interface RenameFolderAction {
    fun rename(folderName: String?, folderType: Int?)
}

/** What the delete confirmation does on delete. */
interface DeleteConfirmAction {
    fun delete()
}

/** Asks for a new name for [title]; [dismissCallback] runs when the dialog is cancelled. */
fun Context.showRenameDialog(
    title: String,
    contentType: ContentType,
    renameFolderAction: RenameFolderAction,
    dismissCallback: () -> Unit,
): AlertDialog = FileDialogs.showRenameDialog(this, title, contentType, { renameFolderAction.rename(it, null) }, dismissCallback)

/** Asks to delete [name] for good. */
fun Context.showDeleteConfirmation(
    name: String,
    contentType: ContentType,
    isShared: Boolean,
    isPublicShared: Boolean,
    deleteAction: DeleteConfirmAction,
): AlertDialog = FileDialogs.showActionDialog(this, name, contentType, isShared, isPublicShared, deleteAction::delete)
