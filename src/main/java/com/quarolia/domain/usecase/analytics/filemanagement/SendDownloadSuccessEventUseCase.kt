/*
 * Reports a successful download to the file-management analytics service, which is resolved from
 * Koin.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendDownloadSuccessEventUseCase: KoinComponent {

    /**
     * Lookup is lazy and synchronized, so a missing definition fails on first invoke, not at
     * construction.
     */
    private val fileManagementAnalytics by inject<FileManagementAnalytics>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    operator fun invoke()  = fileManagementAnalytics.downloadSuccess()

}
