package analytics

import com.quarolia.domain.analytics.interfaces.GeneralAnalytics
import tracking.FirebaseTracker

/**
 * Sends general events (too many requests) under the "general" category.
 */
class GeneralAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : GeneralAnalytics {
    override fun tooManyRequest(action: String, label: String) {
        firebaseTracker.logEvent(CATEGORY, action, label)
    }

    private companion object {
        const val CATEGORY = "general"
    }
}
