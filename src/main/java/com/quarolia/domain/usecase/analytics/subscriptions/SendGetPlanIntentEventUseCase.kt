/*
 * Records a get-plan intent through subscriptions analytics, which is resolved lazily from Koin
 * when invoke first runs.
 */
package com.quarolia.domain.usecase.analytics.subscriptions

import com.quarolia.domain.analytics.interfaces.SubscriptionsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendGetPlanIntentEventUseCase : KoinComponent {

    private val subscriptionsAnalytics by inject<SubscriptionsAnalytics>()

    operator fun invoke() {
        subscriptionsAnalytics.getPlanIntent()
    }
}
