/*
 * Reports a user count to LockerShareAnalytics under its per-time event.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendUserCountPerTimeEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    /**
     * The count is forwarded unchecked, so zero or negative values reach analytics as given.
     */
    operator fun invoke(count: Int) {
        lockerShareAnalytics.usersCountPerTime(count = count)
    }

}
