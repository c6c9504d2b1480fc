/*
 * Invoking the instance sends the rename-locker intent event by calling renameLockerIntent on the
 * injected analytics.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendRenameLockerIntentEventUseCase: KoinComponent {
    /**
     * Looked up from the global Koin context, which KoinComponent gives the class.
     */
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        fileManagementAnalytics.renameLockerIntent()
    }
}
