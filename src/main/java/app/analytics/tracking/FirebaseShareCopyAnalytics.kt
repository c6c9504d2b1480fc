/*
 * Reports share-copy screen events to the tracker under one fixed category, with one trackEvent
 * call per method and no state kept. Link generation and link deletion are each reported as a set
 * of attempt, success and fail events.
 */
package app.analytics.tracking

import tracking.FirebaseTracker
import com.quarolia.domain.analytics.interfaces.ShareCopyAnalytics

class FirebaseShareCopyAnalytics(firebaseTracker: FirebaseTracker) : ShareCopyAnalytics {
    private val tracker = firebaseTracker

    companion object {
        private const val CATEGORY = "shareCopy"
    }

    /**
     * This is the only event here whose label is chosen by the caller; the label is passed through
     * unchanged, so it is also the only third value that varies at run time.
     */
    override fun onShareCopyScreenAttempt(label: String) {
        tracker.trackEvent(CATEGORY, "manageShareCopy", label)
    }

    override fun onShareCopyScreenOpen() {
        tracker.trackEvent(CATEGORY, "manageShareCopyScreen")
    }

    override fun onShareCopyScreenClose() {
        tracker.trackEvent(CATEGORY, "manageShareCopyScreenClose")
    }

    override fun onGenerateLinkButtonAttempt() {
        tracker.trackEvent(CATEGORY, "generateLinkButton")
    }

    override fun onGenerateLinkButtonSuccess() {
        tracker.trackEvent(CATEGORY, "generateLinkSuccess")
    }

    override fun onGenerateLinkButtonFail() {
        tracker.trackEvent(CATEGORY, "generateLinkFail")
    }

    override fun onCopyLink() {
        tracker.trackEvent(CATEGORY, "copyLink")
    }

    override fun onCopySecurityCode() {
        tracker.trackEvent(CATEGORY, "copySecurityCode")
    }

    override fun onDeleteLinkButtonClick() {
        tracker.trackEvent(CATEGORY, "deleteLinkButton")
    }

    override fun onDeleteLinkSuccess() {
        tracker.trackEvent(CATEGORY, "deleteLinkSuccess")
    }

    override fun onDeleteLinkFail() {
        tracker.trackEvent(CATEGORY, "deleteLinkFail")
    }
}
