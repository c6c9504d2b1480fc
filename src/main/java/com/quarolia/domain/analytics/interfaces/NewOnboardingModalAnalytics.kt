/*
 * Lists the onboarding modal events: display, skip and action taps for locker creation, file
 * upload and biometrics, plus biometric errors and onboarding completion.
 */
package com.quarolia.domain.analytics.interfaces

interface NewOnboardingModalAnalytics {
    fun onboardingCompleteDisplay()
    fun fileUploadScreenDisplay()
    fun lockerCreateDisplay()
    fun lockerCreateSkip()
    fun lockerCreateActionTap()
    fun fileUploadSkip()
    fun fileUploadActionTap()
    fun biometricDisplay()
    fun biometricErrorDisplay()
    fun biometricEnableFailed()
    fun biometricSkip()
    fun biometricActionTap()
}
