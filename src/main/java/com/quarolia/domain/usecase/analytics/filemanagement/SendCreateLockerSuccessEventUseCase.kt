/*
 * Sends the createLockerSuccess event through the file management analytics service; the operator
 * invoke lets callers write useCase() directly.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendCreateLockerSuccessEventUseCase : KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        fileManagementAnalytics.createLockerSuccess()
    }
}
