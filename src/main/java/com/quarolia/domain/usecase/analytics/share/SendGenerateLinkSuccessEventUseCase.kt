/*
 * Reports the generate-link success event by forwarding each invocation of the instance to
 * LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendGenerateLinkSuccessEventUseCase : KoinComponent {

    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        // Sends one event per call, and nothing here drops repeated calls.
        lockerShareAnalytics.generateLinkSuccess()
    }
}
