/*
 * Reports a failed owner access removal to LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendOwnerRemoveAccessFailEventUseCase : KoinComponent {

    /**
     * Koin resolves this lazily, at the first invoke rather than at construction.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.ownerRemoveAccessFail()
    }

}
