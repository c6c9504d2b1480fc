/*
 * Invoking the instance forwards one call to the injected analytics openLocker method and returns
 * nothing.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendOpenLockerEventUseCase : KoinComponent {
    /**
     * If Koin has no binding for this type, the failure shows up on the first invoke.
     */
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        fileManagementAnalytics.openLocker()
    }
}
