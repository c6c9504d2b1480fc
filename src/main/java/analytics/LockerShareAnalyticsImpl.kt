/*
 * Maps each sharing event onto firebaseTracker.logEvent under LOCKER_SHARE_CATEGORY in one of
 * three shapes: action and label, action alone, or action with a count as the numeric value. Most
 * methods take the action string from the caller; only the three delete-link events fix it here.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics
import com.quarolia.domain.analytics.interfaces.LockerShareAnalytics.Companion.LOCKER_SHARE_CATEGORY
import tracking.FirebaseTracker

/**
 * Sends locker sharing events under the "lockerShare" category; counts go out as the event value.
 */
class LockerShareAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : LockerShareAnalytics {
    /**
     * The five label events (manageShare, manageLeaveLocker, emailValidated, shareSuccess and
     * emailDeleted) send the caller's strings unchanged, so the caller decides what each label
     * carries.
     */
    override fun manageShare(action: String, label: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, label)
    }

    override fun manageLeaveLocker(action: String, label: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, label)
    }

    override fun emailValidated(action: String, label: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, label)
    }

    override fun shareSuccess(action: String, label: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, label)
    }

    override fun emailDeleted(action: String, label: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, label)
    }

    /**
     * Success and fail pairs are separate methods, yet each only forwards the caller's action. The
     * distinct event names therefore come from the caller, not from which method is chosen.
     */
    override fun declineSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun acceptSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun declineFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun acceptFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun shareFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun leaveLockerSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun leaveLockerFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun ownerRemoveAccessSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun ownerRemoveAccessFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun manageShareScreen(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun generateLinkButton(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun generateLinkSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun generateLinkFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun copySecurityCode(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun copyLink(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun manageShareLink(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun removeFromLockerListFail(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    override fun removeFromLockerListSuccess(action: String) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action)
    }

    /**
     * The Int count widens to Long for the value parameter, and no label is sent. For example, 12
     * shared lockers logs value 12L.
     */
    override fun loadSharedLockers(action: String, count: Int) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, value = count.toLong())
    }

    /**
     * Same shape as loadSharedLockers; only the caller's action string separates the two events.
     */
    override fun usersCountPerTime(action: String, count: Int) {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, action, value = count.toLong())
    }

    /**
     * These three take no action from the caller and send fixed names (deleteLinkButton,
     * deleteLinkSuccess and deleteLinkFail), which differ from their method names.
     */
    override fun onDeleteLinkButtonClick() {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, "deleteLinkButton")
    }

    override fun onDeleteLinkSuccess() {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, "deleteLinkSuccess")
    }

    override fun onDeleteLinkFail() {
        firebaseTracker.logEvent(LOCKER_SHARE_CATEGORY, "deleteLinkFail")
    }
}
