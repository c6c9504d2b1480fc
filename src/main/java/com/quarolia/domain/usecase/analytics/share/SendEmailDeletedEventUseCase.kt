/*
 * Reports a deleted email, passing the caller's label unchanged as a named argument to the share
 * analytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendEmailDeletedEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke(label: String) {
        lockerShareAnalytics.emailDeleted(label = label)
    }
}
