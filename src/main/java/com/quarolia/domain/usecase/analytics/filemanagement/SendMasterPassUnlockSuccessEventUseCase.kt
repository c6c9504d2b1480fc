/*
 * Reports a successful master-password unlock, tagged with how it was unlocked. The analytics
 * dependency comes from Koin on first use.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import com.quarolia.domain.analytics.interfaces.UnlockType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendMasterPassUnlockSuccessEventUseCase : KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()
    /**
     * Only the type's value string is forwarded, so two UnlockType entries with equal values
     * produce identical events.
     */
    operator fun invoke(type: UnlockType) =
        fileManagementAnalytics.masterPassUnlockSuccess(value = type.value)
}
