/*
 * Reports a download cancellation through FileManagementAnalytics. Koin resolves the dependency
 * only on first use, so a missing binding fails at that call.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendDownloadCancelEventUseCase : KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()
    operator fun invoke() = fileManagementAnalytics.downloadCancel()
}
