/*
 * Takes a picked document URI, records the current locker id and folder path in the home view
 * model, then starts the fragment's upload launcher with that URI.
 */
package com.quarolia.feature_home.ui

import android.net.Uri
import app.home.viewmodel.HomeViewModel

class UploadResultHandler(
    private val viewModel: HomeViewModel,
    private val fragment: SharedLockersFragment
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // Either argument is null when the view state or its selection is missing.
        viewModel.saveLockerAndFolder(
            fragment.sharedViewModel.viewState.value?.selectedLocker?.id,
            fragment.sharedViewModel.viewState.value?.selectedFolder?.path
        )
        fragment.uploadLauncher.launch(uri)
    }
}
