/*
 * Reports a successful removal from the locker list to LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendRemoveFromLockerListSuccessEventUseCase : KoinComponent {

    /**
     * Lazy Koin injection defers resolving the analytics binding until invoke first runs.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.removeFromLockerListSuccess()
    }

}
