/*
 * Reports request-files screen events to an analytics tracker, with every event sent under one
 * fixed category. Each interface method makes exactly one trackEvent call with a fixed action
 * name. Some calls add a label for where the screen was opened from, and the collect results add a
 * numeric value. No state is kept besides the tracker, so the methods may be called in any order.
 */
package app.analytics.tracking

import tracking.FirebaseTracker
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics

class FirebaseRequestFilesAnalytics(firebaseTracker: FirebaseTracker) : RequestFilesAnalytics {
    private val tracker = firebaseTracker

    companion object {
        private const val CATEGORY = "requestFiles"
    }

    /**
     * The four open-from methods share the action manageRequestFiles and differ only in the label,
     * so the entry point can be told apart by label alone.
     */
    override fun onScreenOpenFromTopMenu() {
        tracker.trackEvent(CATEGORY, "manageRequestFiles", "contextMenuTopNavigation")
    }

    override fun onScreenOpenFromInfoMenu() {
        tracker.trackEvent(CATEGORY, "manageRequestFiles", "previewPanelMenu")
    }

    override fun onScreenOpenFromContextMenu() {
        tracker.trackEvent(CATEGORY, "manageRequestFiles", "contextMenu")
    }

    override fun onScreenOpenFromEmptyLocker() {
        tracker.trackEvent(CATEGORY, "manageRequestFiles", "emptyLocker")
    }

    override fun onScreenOpened() {
        tracker.trackEvent(CATEGORY, "manageRequestFilesScreen")
    }

    override fun onScreenClose() {
        tracker.trackEvent(CATEGORY, "manageRequestFilesScreenClose")
    }

    override fun onCreateRequestButtonClicked() {
        tracker.trackEvent(CATEGORY, "createRequestButtonClicked")
    }

    override fun onCreateRequestSuccess() {
        tracker.trackEvent(CATEGORY, "createRequestSuccess")
    }

    override fun onCreateRequestFail() {
        tracker.trackEvent(CATEGORY, "createRequestFail")
    }

    override fun onDeleteLinkButtonClick() {
        tracker.trackEvent(CATEGORY, "deleteRequestLinkButton")
    }

    override fun onDeleteLinkSuccess() {
        tracker.trackEvent(CATEGORY, "deleteRequestLinkSuccess")
    }

    override fun onDeleteLinkFail() {
        tracker.trackEvent(CATEGORY, "deleteRequestLinkFail")
    }

    override fun onCopyLink() {
        tracker.trackEvent(CATEGORY, "copyLink")
    }

    override fun onCopySecurityCode() {
        tracker.trackEvent(CATEGORY, "copySecurityCode")
    }

    override fun notificationOkButtonClick() {
        tracker.trackEvent(CATEGORY, "okButtonClicked")
    }

    override fun notificationGoToLockerButtonClick() {
        tracker.trackEvent(CATEGORY, "goToLockerButtonClicked")
    }

    /**
     * The file count goes out as the event value after widening to Long, so collecting 3 files
     * sends value 3.
     */
    override fun onCollectSuccess(files: Int) {
        tracker.trackEvent(CATEGORY, "collectSuccess", value = files.toLong())
    }

    override fun onCollectFail(files: Int) {
        tracker.trackEvent(CATEGORY, "collectFail", value = files.toLong())
    }
}
