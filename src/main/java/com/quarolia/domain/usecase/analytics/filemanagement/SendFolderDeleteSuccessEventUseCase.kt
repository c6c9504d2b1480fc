/*
 * Reports a successful folder delete along with a count, using a FileManagementAnalytics supplied
 * through the constructor.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics

class SendFolderDeleteSuccessEventUseCase(
    private val fileManagementAnalytics: FileManagementAnalytics
) {
    /**
     * The count is sent as its decimal text, so 3 becomes "3" and -1 becomes "-1".
     */
    operator fun invoke(qtt: Int) = fileManagementAnalytics
        .folderDeleteSuccess(value = qtt.toString())
}
