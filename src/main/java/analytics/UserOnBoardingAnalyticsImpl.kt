/*
 * Forwards each onboarding step to firebaseTracker under USER_ONBOARDING with the caller's action.
 * Only the two failure events, loginFail and registerFail, also carry a label.
 */
package analytics

import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics
import com.quarolia.domain.analytics.interfaces.UserOnBoardingAnalytics.Companion.USER_ONBOARDING
import tracking.FirebaseTracker

/**
 * Sends splash, login, register and master password creation events under "userOnboarding".
 */
class UserOnBoardingAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : UserOnBoardingAnalytics {
    override fun splashScreen(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }

    override fun loginScreen(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }

    override fun loginSuccess(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }

    /**
     * The label is the only place a failure's detail is sent; success events send the action
     * alone.
     */
    override fun loginFail(action: String, label: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action, label)
    }

    override fun registerSuccess(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }

    override fun registerFail(action: String, label: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action, label)
    }

    /**
     * Master password creation has a screen event and a success event but no failure event here,
     * unlike login and registration.
     */
    override fun masterPassCreateScreen(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }

    override fun masterPassCreateSuccess(action: String) {
        firebaseTracker.logEvent(USER_ONBOARDING, action)
    }
}
