/*
 * Uploads one picked file by sending an Upload action that holds a single FileData to the
 * operations view model.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.FileData
import app.locker.ui.showFileCountToast

class NewTransferFileHandler(
    private val fragment: MyLockersFragment
) : Function3<String, String, Long, Unit> {
    override fun invoke(fileUri: String, fileName: String, fileSize: Long) {
        // The one-file toast appears only when NEW_TRANSFERS is on; the upload is sent either way.
        if (fragment.featureToggle().invoke(FeatureToggle.NEW_TRANSFERS)) {
            fragment.showFileCountToast(1)
        }
        // The file goes in a one-element list, and the last FileData argument is always true here.
        fragment.operationsViewModel().processViewEvent(
            LockerAction.Upload(
                listOf(
                    FileData(
                        fileUri,
                        fileName,
                        fileSize,
                        true
                    )
                )
            )
        )
    }
}
