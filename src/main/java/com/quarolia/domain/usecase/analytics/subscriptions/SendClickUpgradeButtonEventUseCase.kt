/*
 * Forwards an upgrade-button click to subscriptions analytics, using the click type's value as the
 * label.
 */
package com.quarolia.domain.usecase.analytics.subscriptions

import com.quarolia.domain.analytics.interfaces.ClickType
import com.quarolia.domain.analytics.interfaces.SubscriptionsAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SendClickUpgradeButtonEventUseCase : KoinComponent {

    /**
     * Resolved lazily from Koin on the first invoke call.
     */
    private val subscriptionsAnalytics by inject<SubscriptionsAnalytics>()

    operator fun invoke(type: ClickType) {
        subscriptionsAnalytics.clickUpgradeButton(label = type.value)
    }
}
