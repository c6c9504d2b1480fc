/*
 * Reports a successful file rename. Unlike the Koin-injected use cases, this one must be handed
 * its analytics dependency through the constructor.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics

class SendFileRenameSuccessEventUseCase(
    private val fileManagementAnalytics: FileManagementAnalytics
) {
    /**
     * Takes no arguments, so every call sends the same fixed value and the result of the analytics
     * call is returned unchanged.
     */
    operator fun invoke() = fileManagementAnalytics.fileRenameSuccess(value = "")
}
