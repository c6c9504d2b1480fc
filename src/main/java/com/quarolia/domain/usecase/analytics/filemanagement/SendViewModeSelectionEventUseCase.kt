/*
 * Invoking the instance passes the caller's label unchanged to the analytics viewModeSelection
 * method.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendViewModeSelectionEventUseCase: KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    /**
     * No check here rejects an empty or blank label; it is forwarded as it is.
     */
    operator fun invoke(label: String) {
        fileManagementAnalytics.viewModeSelection(label = label)
    }
}
