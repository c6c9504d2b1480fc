/*
 * Forwards the two outcomes of a permission change to the tracker as single events with no label
 * or value.
 */
package app.analytics.tracking

import tracking.FirebaseTracker
import com.quarolia.domain.analytics.interfaces.SelreMexPermissionsAnalytics

/**
 * Only permission change outcomes are sent here, under the "selreMex" category.
 */
class FirebaseSelreMexPermissionsAnalytics(firebaseTracker: FirebaseTracker) : SelreMexPermissionsAnalytics {
    private val tracker = firebaseTracker

    companion object {
        private const val CATEGORY = "selreMex"
    }

    /**
     * Each call sends its event at once, and nothing is kept between calls.
     */
    override fun onSelreMexPermissionChangeSuccess() {
        tracker.trackEvent(CATEGORY, "permissionChangeSuccess")
    }

    override fun onSelreMexPermissionChangeError() {
        tracker.trackEvent(CATEGORY, "permissionChangeFail")
    }
}
