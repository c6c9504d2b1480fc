/*
 * Reports a share-management event carrying the caller's label, forwarded as is to
 * LockerShareAnalytics on each invocation.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendManageShareEventUseCase : KoinComponent {

    /**
     * Koin looks this up lazily, on first access.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke(label: String) {
        lockerShareAnalytics.manageShare(label = label)
    }
}
