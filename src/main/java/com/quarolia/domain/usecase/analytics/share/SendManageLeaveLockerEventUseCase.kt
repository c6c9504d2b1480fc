/*
 * Reports a leave-locker management event tagged with a caller-supplied label and forwarded to
 * LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendManageLeaveLockerEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke(label: String) {
        // The label is passed as given, including an empty string.
        lockerShareAnalytics.manageLeaveLocker(label = label)
    }
}
