/*
 * Opens the system document picker. It first saves the selected locker id and folder path in the
 * home view model, then launches a chooser through the fragment's file-picker launcher.
 */
package com.quarolia.feature_home.ui

import android.content.Intent

class OpenFilePickerAction(private val fragment: SharedLockersFragment) : () -> Unit {

    override fun invoke() {
        // This runs before the launch. Either value is passed as null when the view state or its
        // selection is absent.
        fragment.viewModel.saveLockerAndFolder(
            fragment.sharedViewModel.viewState.value?.selectedLocker?.id,
            fragment.sharedViewModel.viewState.value?.selectedFolder?.path
        )
        val intent =
            Intent().apply {
                // The picker may return several documents, allows any MIME type and lists only
                // openable items.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                action = Intent.ACTION_OPEN_DOCUMENT
                addCategory(Intent.CATEGORY_OPENABLE)
                // Asks for read access to the returned URIs that can be made persistable.
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "*/*"
            }

        val chooser = Intent.createChooser(intent, "")
        fragment.filePickerLauncher.launch(chooser)
    }
}
