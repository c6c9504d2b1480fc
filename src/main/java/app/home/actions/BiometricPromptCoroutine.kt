/*
 * Shows the biometric encrypt prompt from the my-lockers screen and turns its outcome into
 * onboarding states. The error callback checks two exact messages for the locked and skipped
 * states and always shows the message in a snackbar. The success callback marks biometrics
 * complete and logs a tap.
 */
package app.home.actions

import feature.home.onboarding.OnboardingState
import app.snackbar.SnackbarFactory.showWithDismiss
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.model.identity.Identity
import com.quarolia.feature_home.ui.MyLockersFragment

suspend fun MyLockersFragment.biometricPromptCoroutine(reason: String) {
        // The casts here and on biometricManager throw ClassCastException if the values are other
        // types.
        val identity = viewModel.getLocalIdentityUseCase() as Identity
        (this.biometricManager.value as AndroidBiometricManager).showBiometricPromptEncrypt(
            this,
            {
                // Matching is by exact text, so any other message only shows the snackbar.
                if (it == "Too many attempts. Try again later.") {
                    onboardingViewModel.value.process(OnboardingState.BiometricsLocked)
                } else if (it == "Fingerprint operation canceled.") {
                    onboardingViewModel.value.process(OnboardingState.SkipBiometrics)
                }
                showWithDismiss(binding().root, it)
            },
            {
                onboardingViewModel.value.process(OnboardingState.BiometricsComplete)
                newOnboardingModalAnalytics.value.biometricActionTap()
            },
            identity = identity,
            masterPassword = reason
        )
    }
