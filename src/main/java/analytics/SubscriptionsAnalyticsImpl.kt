/*
 * Forwards plan events to firebaseTracker under SUBSCRIPTIONS. getPlanIntent sends the action
 * alone, while clickUpgradeButton adds a label.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.SubscriptionsAnalytics
import com.quarolia.domain.analytics.interfaces.SubscriptionsAnalytics.Companion.SUBSCRIPTIONS
import tracking.FirebaseTracker

/**
 * Sends subscription events under the "subscriptions" category.
 */
class SubscriptionsAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : SubscriptionsAnalytics {
    override fun getPlanIntent(action: String) {
        firebaseTracker.logEvent(SUBSCRIPTIONS, action)
    }

    /**
     * The label is passed through unchanged, so the callers set its values.
     */
    override fun clickUpgradeButton(action: String, label: String) {
        firebaseTracker.logEvent(SUBSCRIPTIONS, action, label)
    }
}
