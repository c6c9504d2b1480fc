/*
 * Logs the user status, as an action plus a label, to firebaseTracker under the BUSINESS_PANEL
 * category taken from BusinessPanelAnalytics.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.BusinessPanelAnalytics
import com.quarolia.domain.analytics.interfaces.BusinessPanelAnalytics.Companion.BUSINESS_PANEL
import tracking.FirebaseTracker

/**
 * Sends business panel events under the "businessPanel" category.
 */
class BusinessPanelAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : BusinessPanelAnalytics {
    override fun userStatus(action: String, label: String) {
        firebaseTracker.logEvent(BUSINESS_PANEL, action, label)
    }
}
