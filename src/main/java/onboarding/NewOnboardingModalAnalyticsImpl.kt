/*
 * Each override makes a single logEvent call with no extra parameters. No state is kept between
 * calls, so each step is logged on its own, in whatever order the onboarding calls it.
 */
package onboarding

import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics
import tracking.FirebaseTracker

/**
 * Sends the onboarding modal steps under the "newOnboarding" category, each named after its method.
 */
class NewOnboardingModalAnalyticsImpl(private val firebaseTracker: FirebaseTracker) : NewOnboardingModalAnalytics {
    /**
     * The event names are string literals, so renaming a method does not rename its event.
     */
    override fun onboardingCompleteDisplay() {
        firebaseTracker.logEvent(CATEGORY, "onboardingCompleteDisplay")
    }

    override fun fileUploadScreenDisplay() {
        firebaseTracker.logEvent(CATEGORY, "fileUploadScreenDisplay")
    }

    override fun lockerCreateDisplay() {
        firebaseTracker.logEvent(CATEGORY, "lockerCreateDisplay")
    }

    override fun lockerCreateSkip() {
        firebaseTracker.logEvent(CATEGORY, "lockerCreateSkip")
    }

    override fun lockerCreateActionTap() {
        firebaseTracker.logEvent(CATEGORY, "lockerCreateActionTap")
    }

    override fun fileUploadSkip() {
        firebaseTracker.logEvent(CATEGORY, "fileUploadSkip")
    }

    override fun fileUploadActionTap() {
        firebaseTracker.logEvent(CATEGORY, "fileUploadActionTap")
    }

    override fun biometricDisplay() {
        firebaseTracker.logEvent(CATEGORY, "biometricDisplay")
    }

    override fun biometricErrorDisplay() {
        firebaseTracker.logEvent(CATEGORY, "biometricErrorDisplay")
    }

    override fun biometricEnableFailed() {
        firebaseTracker.logEvent(CATEGORY, "biometricEnableFailed")
    }

    override fun biometricSkip() {
        firebaseTracker.logEvent(CATEGORY, "biometricSkip")
    }

    override fun biometricActionTap() {
        firebaseTracker.logEvent(CATEGORY, "biometricActionTap")
    }

    private companion object {
        /**
         * Shared by all twelve events; changing it moves every one of them under another category.
         */
        const val CATEGORY = "newOnboarding"
    }
}
