/*
 * Reports the generate-link-button event by forwarding each call of the instance to
 * LockerShareAnalytics.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendGenerateLinkButtonEventUseCase : KoinComponent {

    /**
     * Koin resolves this lazily on first access, so Koin must be started before the first invoke.
     */
    private val lockerShareAnalytics: LockerShareAnalytics by inject()

    operator fun invoke() {
        lockerShareAnalytics.generateLinkButton()
    }
}
