/*
 * Reports a failed share to LockerShareAnalytics when invoked, passing no details.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendShareFailEventUseCase : KoinComponent {

    /**
     * Resolved by Koin on first access rather than at construction.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.shareFail()
    }

}
