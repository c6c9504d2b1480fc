/*
 * Stores the current target in the view model before launching the file picker with the uri.
 */
package com.quarolia.feature_home.ui

import android.net.Uri
import viewmodel.HomeViewModel

class UriPickedHandler(
    private val viewModel: HomeViewModel,
    private val fragment: HomeFragment
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val lockerId = fragment.sharedViewModel.uiState.value?.lockerItem?.id
        val path = fragment.sharedViewModel.uiState.value?.contentItem?.path
        // Either value is null when the state or its item is absent.
        viewModel.rememberTarget(lockerId, path)
        fragment.filePickerLauncher.launch(uri)
    }
}
