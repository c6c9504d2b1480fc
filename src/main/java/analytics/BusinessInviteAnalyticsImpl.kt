/*
 * Forwards each invite step to firebaseTracker.logEvent under BUSINESS_INVITE. The screen,
 * acceptance-success and failure events pass only the action, while accepting and declining also
 * pass a label.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics
import com.quarolia.domain.analytics.interfaces.BusinessInviteAnalytics.Companion.BUSINESS_INVITE
import tracking.FirebaseTracker

/**
 * Sends business invite events under the "businessInvite" category.
 */
class BusinessInviteAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : BusinessInviteAnalytics {
    override fun inviteScreen(action: String) {
        firebaseTracker.logEvent(BUSINESS_INVITE, action)
    }

    /**
     * inviteAccept and declineInvitation make identical calls, so only the caller's action and
     * label tell them apart in the data.
     */
    override fun inviteAccept(action: String, label: String) {
        firebaseTracker.logEvent(BUSINESS_INVITE, action, label)
    }

    override fun declineInvitation(action: String, label: String) {
        firebaseTracker.logEvent(BUSINESS_INVITE, action, label)
    }

    override fun inviteAcceptSuccess(action: String) {
        firebaseTracker.logEvent(BUSINESS_INVITE, action)
    }

    override fun inviteFailed(action: String) {
        firebaseTracker.logEvent(BUSINESS_INVITE, action)
    }
}
