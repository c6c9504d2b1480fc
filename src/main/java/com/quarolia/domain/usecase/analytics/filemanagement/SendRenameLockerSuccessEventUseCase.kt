/*
 * Invoking the instance sends the rename-locker success event through the injected analytics,
 * passing no data.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendRenameLockerSuccessEventUseCase : KoinComponent {
    /**
     * Each instance keeps its own lazy reference, and Koin's definition decides whether the
     * resolved object is shared.
     */
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        fileManagementAnalytics.renameLockerSuccess()
    }
}
