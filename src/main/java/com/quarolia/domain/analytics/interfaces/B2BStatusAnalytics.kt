/*
 * Declares the analytics calls for business login and subscription status, alongside the action,
 * category and label strings for them.
 */
package com.quarolia.domain.analytics.interfaces

interface B2BStatusAnalytics {
    fun onB2BLoginEvent()
    fun onB2BSubscriptionStatus(tier: Companion.Tier)

    companion object {
        const val ACTION_LOGIN = "userStatus"
        const val CATEGORY_LOGIN = "businessPanel"
        const val LABEL_LOGIN = "business"
        const val ACTION_SUBSCRIPTION = "subscriptionStatus"
        const val CATEGORY_SUBSCRIPTION = "fileManagement"

        // Tier is closed to three objects, each holding its fixed label string.
        sealed class Tier(val label: String) {
            data object FREE : Tier("free")
            data object PREMIUM : Tier("premium")
            data object UNKNOWN : Tier("unknown")
        }
    }
}
