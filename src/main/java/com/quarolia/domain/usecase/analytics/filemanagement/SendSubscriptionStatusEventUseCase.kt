/*
 * Invoking the instance passes the caller's label unchanged to the analytics subscriptionStatus
 * method.
 */
package com.quarolia.domain.usecase.analytics.filemanagement

import com.quarolia.domain.analytics.interfaces.FileManagementAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendSubscriptionStatusEventUseCase : KoinComponent {
    private val fileManagementAnalytics: FileManagementAnalytics by inject()

    /**
     * The label is forwarded as given, with no validation or formatting, so callers choose its
     * wording.
     */
    operator fun invoke(label: String) {
        fileManagementAnalytics.subscriptionStatus(label = label)
    }
}
