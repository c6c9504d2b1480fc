/*
 * Reports a successful folder rename with no extra data, through a FileManagementAnalytics passed
 * in at construction.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics

class SendFolderRenameSuccessEventUseCase(
    private val fileManagementAnalytics: FileManagementAnalytics
) {
    operator fun invoke() = fileManagementAnalytics.folderRenameSuccess()
}
