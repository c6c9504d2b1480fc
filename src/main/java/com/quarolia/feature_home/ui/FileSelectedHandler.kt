/*
 * Wraps one picked file into a single-item list, flagged true, and dispatches it to the fragment's
 * shared view model as an added-files action.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.model.FileData
import home.HomeAction

class FileSelectedHandler(
    private val fragment: HomeFragment
) : (String, String, Long) -> Unit {

    override fun invoke(fileUri: String, fileName: String, fileSize: Long) {
        fragment.sharedViewModel.dispatch(
            HomeAction.FilesAdded(listOf(FileData(fileUri, fileName, fileSize, true)))
        )
    }
}
