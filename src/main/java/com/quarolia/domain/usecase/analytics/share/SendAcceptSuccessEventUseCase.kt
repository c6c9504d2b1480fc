/*
 * Reports a successful accept; the share analytics is resolved lazily from Koin, so the first
 * invoke triggers the lookup.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendAcceptSuccessEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke() {
        lockerShareAnalytics.acceptSuccess()
    }
}
