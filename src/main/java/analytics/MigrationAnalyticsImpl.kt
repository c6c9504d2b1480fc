/*
 * Logs the reload-app event with the caller's action, and no label, to firebaseTracker under the
 * CATEGORY_LOCKER_MIGRATION constant taken from MigrationAnalytics.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.MigrationAnalytics
import com.quarolia.domain.analytics.interfaces.MigrationAnalytics.Companion.CATEGORY_LOCKER_MIGRATION
import tracking.FirebaseTracker

/**
 * Sends locker migration events under the "lockerMigration" category.
 */
class MigrationAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : MigrationAnalytics {
    override fun reloadApp(action: String) {
        firebaseTracker.logEvent(CATEGORY_LOCKER_MIGRATION, action)
    }
}
