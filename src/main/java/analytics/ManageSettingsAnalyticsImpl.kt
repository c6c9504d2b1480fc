/*
 * Forwards settings events to firebaseTracker under CATEGORY. Only the auto-lock, biometrics, MFA
 * and anonymous-data choices carry a label. setAnalyticsCollectionEnabled passes its switch
 * straight to the tracker, and anonymousData orders its logEvent call around that switch.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.ManageSettingsAnalytics
import tracking.FirebaseTracker

/**
 * Sends settings events under the "manageSettings" category; the anonymous data choice also turns
 * collection on or off, so an opted-out user sends nothing more.
 */
class ManageSettingsAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : ManageSettingsAnalytics {
    override fun autoLockAction(action: String, label: String) {
        firebaseTracker.logEvent(CATEGORY, action, label)
    }

    override fun biometrics(action: String, label: String) {
        firebaseTracker.logEvent(CATEGORY, action, label)
    }

    override fun useMFA(action: String, label: String) {
        firebaseTracker.logEvent(CATEGORY, action, label)
    }

    override fun recoveryKeyScreen(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun resetRecoveryKeySuccess(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun resetRecoveryKeyIntent(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun recoveryKeyCopy(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun resetMasterPassIntent(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun resetMasterPassSuccess(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun enterRecoveryKeyScreen(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun enterRecoveryKeySuccess(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun logoutAction(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    /**
     * The "off" event is sent before collection stops; an "on" event goes out once it restarts.
     */
    override fun anonymousData(action: String, label: String, enable: Boolean) {
        // Reversing these steps would log each toggle while collection is off, so neither turning
        // collection on nor turning it off would be recorded.
        if (enable) setAnalyticsCollectionEnabled(true)
        firebaseTracker.logEvent(CATEGORY, action, label)
        if (!enable) setAnalyticsCollectionEnabled(false)
    }

    /**
     * This also overrides the interface method, so callers can switch collection without logging
     * an event; anonymousData goes through this same method.
     */
    override fun setAnalyticsCollectionEnabled(enable: Boolean) {
        firebaseTracker.setAnalyticsCollectionEnabled(enable)
    }

    /**
     * Organization storage info and admin panel clicks are action-only, like the recovery key and
     * master password events above.
     */
    override fun organizationStorageInfoClick(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    override fun adminPanelButtonClick(action: String) {
        firebaseTracker.logEvent(CATEGORY, action)
    }

    private companion object {
        const val CATEGORY = "manageSettings"
    }
}
