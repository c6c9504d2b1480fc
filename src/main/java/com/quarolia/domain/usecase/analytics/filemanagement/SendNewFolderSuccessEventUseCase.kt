/*
 * Invoking an instance like a function forwards one no-argument call to the injected analytics
 * newFolderSuccess method.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendNewFolderSuccessEventUseCase : KoinComponent {
    /**
     * Koin resolves this lazily on the first invoke, not when the use case is constructed.
     */
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        fileManagementAnalytics.newFolderSuccess()
    }
}
