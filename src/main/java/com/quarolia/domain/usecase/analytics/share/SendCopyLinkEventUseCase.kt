/*
 * Reports a copied share link to the share analytics, which is resolved from Koin on first use.
 */
package com.quarolia.domain.usecase.analytics.share

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendCopyLinkEventUseCase : KoinComponent {
    private val lockerShareAnalytics by inject<LockerShareAnalytics>()

    operator fun invoke() {
        lockerShareAnalytics.copyLink()
    }
}
