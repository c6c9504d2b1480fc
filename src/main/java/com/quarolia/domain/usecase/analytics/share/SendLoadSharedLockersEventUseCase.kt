/*
 * Reports how many shared lockers were loaded, passing the caller's count to LockerShareAnalytics
 * unchanged.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLoadSharedLockersEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke(count: Int) {
        // There is no range check here, so zero or negative counts pass straight through.
        lockerShareAnalytics.loadSharedLockers(count = count)
    }
}
