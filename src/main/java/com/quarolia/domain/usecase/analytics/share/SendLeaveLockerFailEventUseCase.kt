/*
 * Reports a failed leave-locker attempt; invoking the instance makes one matching call on the
 * Koin-injected LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLeaveLockerFailEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.leaveLockerFail()
    }
}
