/*
 * Next-step commands the onboarding view model emits on intents: one per modal step, plus Hide.
 */
package feature.home.onboarding

import mvi.ViewEffect

sealed class OnboardingEffect : ViewEffect {
    data object ShowBiometrics : OnboardingEffect()
    data object ShowCreateLocker : OnboardingEffect()
    data object ShowUploadFile : OnboardingEffect()
    data object ShowComplete : OnboardingEffect()
    data object Hide : OnboardingEffect()
}
