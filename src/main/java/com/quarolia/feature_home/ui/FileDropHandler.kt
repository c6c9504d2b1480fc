/*
 * Handles one dropped file. It may show a one-file toast, then wraps the file's URI, name and size
 * in an upload action and sends that to the fragment's view model.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import app.locker.ui.showFileCountToast
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.FileData

internal class FileDropHandler(private val fragment: SharedLockersFragment) : (String, String, Long) -> Unit {
    override fun invoke(fileUri: String, fileName: String, fileSize: Long) {
        // The toast depends only on the NEW_TRANSFERS toggle; the upload below runs whether the
        // toggle is on or off.
        val isFeatureToggleEnabled = fragment.featureToggleUseCase.value.invoke(FeatureToggle.NEW_TRANSFERS)
        if (isFeatureToggleEnabled) {
            // The count is 1 because each call carries exactly one file.
            fragment.showFileCountToast(1)
        }
        // The upload list always holds a single FileData built from the three invoke arguments.
        val uploadAction = LockerAction.Upload(
            listOf(
                FileData(fileUri, fileName, fileSize, true)
            )
        )
        fragment.viewModel().processViewEvent(uploadAction)
    }
}
