/*
 * Sealed set of onboarding events in which each event is a data object without fields, so a `when`
 * over them can be exhaustive and events compare by identity.
 */
package feature.home.onboarding

import base.viewmodel.Event2

sealed class OnboardingState : Event2 {
    data object SkipCreateLocker : OnboardingState()
    data object LockerCreated : OnboardingState()
    data object Initialization : OnboardingState()
    data object Finished : OnboardingState()
    data object SkipBiometrics : OnboardingState()
    data object BiometricsComplete : OnboardingState()
    data object BiometricsLocked : OnboardingState()
    data object UploadFile : OnboardingState()
    data object SkipUploadFile : OnboardingState()
}
