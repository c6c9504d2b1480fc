/*
 * Records a B2B login event by forwarding one call to a Koin-injected B2BStatusAnalytics, which is
 * resolved lazily the first time invoke runs.
 */
package com.quarolia.domain.usecase.analytics.b2b

import com.quarolia.domain.analytics.interfaces.B2BStatusAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class B2BLoginAnalyticsUseCase : KoinComponent {

    private val b2BStatusAnalytics: B2BStatusAnalytics by inject()

    operator fun invoke() {
        b2BStatusAnalytics.onB2BLoginEvent()
    }

}
