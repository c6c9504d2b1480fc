/*
 * Reports a successful leave-locker action by forwarding each call of the instance to
 * LockerShareAnalytics, which Koin resolves.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendLeaveLockerSuccessEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.leaveLockerSuccess()
    }
}
