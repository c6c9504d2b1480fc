/*
 * Opens the system document picker for several files, after storing the current locker id and
 * folder path in the home view model.
 */
package com.quarolia.feature_home.ui

import android.content.Intent

class OpenDocumentPickerAction(
    private val fragment: MyLockersFragment
) : Function0<Unit> {

  public operator override fun invoke() {
    // Either argument becomes null when the shared UI state or its selection is missing.
    fragment.homeViewModel.saveLockerAndFolder(
      fragment.sharedViewModel.uiState.value?.selectedLocker?.id,
      fragment.sharedViewModel.uiState.value?.selectedFolder?.path)
    // The picker accepts any MIME type and only documents that can be opened as streams, and it
    // requests read and persistable URI grants.
    val intent = Intent().apply {
      putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
      action = Intent.ACTION_OPEN_DOCUMENT
      addCategory(Intent.CATEGORY_OPENABLE)
      addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      type = "*/*"
    }
    // The chooser gets an empty title.
    val intentChooser = Intent.createChooser(intent, "")
    fragment.openDocumentLauncher.launch(intentChooser)
  }
}
