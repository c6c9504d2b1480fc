/*
 * Invoking the instance forwards one searchAction call to the injected analytics, with no
 * parameters.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendSearchActionEventUseCase: KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    operator fun invoke() {
        // Runs synchronously on the caller's thread, so any exception from the analytics call
        // reaches the caller.
        fileManagementAnalytics.searchAction()
    }
}
