/*
 * Logs the success or failure of leaving a group as two separate businessPanel events on
 * FirebaseTracker, with no extra parameters.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.GroupsAnalytics
import tracking.FirebaseTracker

class GroupsTracker(private val firebaseTracker: FirebaseTracker) : GroupsAnalytics {
    override fun onLeaveGroupFailure() {
        firebaseTracker.logEvent("businessPanel", "groupLeave_user_failed")
    }

    override fun onLeaveGroupSuccess() {
        firebaseTracker.logEvent("businessPanel", "groupLeave_user_success")
    }
}
