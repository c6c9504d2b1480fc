/*
 * Reports a B2B subscription tier by passing the caller's Tier value unchanged to a Koin-injected
 * B2BStatusAnalytics, which is resolved lazily the first time invoke runs.
 */
package com.quarolia.domain.usecase.analytics.b2b

import com.quarolia.domain.analytics.interfaces.B2BStatusAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class B2BStatusAnalyticsUseCase : KoinComponent {

    private val b2BStatusAnalytics: B2BStatusAnalytics by inject()

    operator fun invoke(tier: B2BStatusAnalytics.Companion.Tier) {
        b2BStatusAnalytics.onB2BSubscriptionStatus(tier)
    }

}
