/*
 * Reports a successful share to LockerShareAnalytics, optionally tagged with a caller-supplied
 * label.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendShareSuccessEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    /**
     * The label is forwarded unchanged by name; omitting it passes the default.
     */
    operator fun invoke(label: String = "") {
        lockerShareAnalytics.shareSuccess(label = label)
    }

}
