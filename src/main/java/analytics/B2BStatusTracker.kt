/*
 * Reports business-account analytics through FirebaseTracker. A login is logged with a fixed value
 * of 1, and the subscription status is logged with the tier's label.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.B2BStatusAnalytics
import tracking.FirebaseTracker

class B2BStatusTracker(private val firebaseTracker: FirebaseTracker): B2BStatusAnalytics {
    override fun onB2BLoginEvent() {
        firebaseTracker.logEvent("businessPanel", "userStatus", "business", 1L)
    }

    override fun onB2BSubscriptionStatus(tier: B2BStatusAnalytics.Companion.Tier) {
        firebaseTracker.logEvent("fileManagement", "subscriptionStatus", tier.label)
    }
}
