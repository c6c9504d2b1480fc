/*
 * Reports plan-intent and upgrade-button events, each action defaulting to a companion constant.
 */
package com.quarolia.domain.analytics.interfaces

interface SubscriptionsAnalytics {
    fun getPlanIntent(
        action: String = GET_PLAN_INTENT,
    )

    /**
     * Because the defaulted action comes before the required label, callers who keep the default
     * must pass label by name.
     */
    fun clickUpgradeButton(
        action: String = CLICK_UPGRADE_BUTTON,
        label: String,
    )

    companion object {
        const val SUBSCRIPTIONS = "subscriptions"
        const val GET_PLAN_INTENT = "getPlanIntent "
        const val CLICK_UPGRADE_BUTTON = "clickUpgradeButton"
    }
}
