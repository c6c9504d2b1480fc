/*
 * Reports the generate-link failure event; calling the instance forwards once to
 * LockerShareAnalytics with no arguments.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendGenerateLinkFailEventUseCase : KoinComponent {

    /**
     * Koin resolves this lazily, so Koin must be started before the first invoke.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.generateLinkFail()
    }
}
