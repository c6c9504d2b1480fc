/*
 * Handles a Uri by saving the selected locker id and folder path into the given home view model.
 * It then starts the fragment's upload launcher with that Uri.
 */
package com.quarolia.feature_home.ui

import android.net.Uri
import app.home.viewmodel.HomeViewModel

class UploadUriCallback(
    private val viewModel: HomeViewModel,
    private val fragment: MyLockersFragment
) : Function1<Uri, Unit> {

  public operator override fun invoke(value: Uri) {
    // The save happens before the launch, and null ids or paths are passed through unchanged.
    viewModel.saveLockerAndFolder(
      fragment.sharedViewModel.uiState.value?.selectedLocker?.id,
      fragment.sharedViewModel.uiState.value?.selectedFolder?.path)
    fragment.uploadLauncher.launch(value)
  }
}
