/*
 * Turns each onboarding intent into the next modal step. handleIntent matches an OnboardingState
 * and, inside launchOn, logs analytics, may call an onboarding or biometric use case, and emits an
 * OnboardingEffect on intents. Creating a locker leads to upload. Uploading, or skipping upload,
 * leads to biometrics, or straight to completion when biometrics are already enabled. Two Compose
 * flags, biometricEnrolled and biometricError, sit beside the effect stream for the UI to read.
 */
package feature.home.onboarding

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel2
import com.quarolia.domain.analytics.interfaces.NewOnboardingModalAnalytics
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.usecase.onboarding.NewUserOnboardedUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import feature.home.onboarding.OnboardingEffect.Hide
import feature.home.onboarding.OnboardingEffect.ShowBiometrics
import feature.home.onboarding.OnboardingEffect.ShowComplete
import feature.home.onboarding.OnboardingEffect.ShowCreateLocker
import feature.home.onboarding.OnboardingEffect.ShowUploadFile
import feature.home.onboarding.OnboardingState.BiometricsComplete
import feature.home.onboarding.OnboardingState.BiometricsLocked
import feature.home.onboarding.OnboardingState.Finished
import feature.home.onboarding.OnboardingState.Initialization
import feature.home.onboarding.OnboardingState.LockerCreated
import feature.home.onboarding.OnboardingState.SkipBiometrics
import feature.home.onboarding.OnboardingState.SkipCreateLocker
import feature.home.onboarding.OnboardingState.SkipUploadFile
import feature.home.onboarding.OnboardingState.UploadFile

/**
 * The view state passed to the base class starts as Idle, and no method here changes it.
 */
class NewOnboardingSharedViewModel(
    private val setNewUserOnboardedUseCase: NewUserOnboardedUseCase,
    private val isBiometricEnabledUseCase: IsBiometricEnabledUseCase,
    private val allowBiometricUseCase: AllowBiometricUseCase,
    private val biometricManager: AndroidBiometricManager,
    val newOnboardingModalAnalytics: NewOnboardingModalAnalytics
) : BaseViewModel2<NewOnboardingViewState, OnboardingState>(NewOnboardingViewState(StateStatus.Idle)) {

    var stepCount = 3

    // Set once enabling biometrics has failed
    var biometricError by mutableStateOf(false)
    /**
     * Stays false until checkBiometricEnrollment runs; as Compose state, a change recomposes
     * whatever reads it.
     */
    var biometricEnrolled by mutableStateOf(false)

    /**
     * Asks the biometric manager afresh on every call and logs the error display each time nothing
     * is enrolled, so repeated calls log it repeatedly.
     */
    fun checkBiometricEnrollment() {
        biometricEnrolled = biometricManager.isBiometricEnrolled()
        if (!biometricEnrolled) {
            newOnboardingModalAnalytics.biometricErrorDisplay()
        }
    }

    /**
     * Every branch does its work inside launchOn, so analytics and emitted effects follow after
     * handleIntent returns.
     */
    override fun handleIntent(viewIntent: OnboardingState) {
        when (viewIntent) {
            Initialization -> {
                launchOn {
                    // Marks the user onboarded before the first step is shown, so the mark is set
                    // even if every later step is skipped.
                    setNewUserOnboardedUseCase()
                    intents.emit(ShowCreateLocker)
                    newOnboardingModalAnalytics.lockerCreateDisplay()
                }
            }
            // Skipping locker creation never reaches the upload step; with biometrics already on,
            // the modal hides without a completion screen.
            SkipCreateLocker -> {
                launchOn {
                    newOnboardingModalAnalytics.lockerCreateSkip()
                    if (isBiometricEnabledUseCase()) {
                        intents.emit(Hide)
                    } else {
                        intents.emit(ShowBiometrics)
                        newOnboardingModalAnalytics.biometricDisplay()
                    }
                }
            }
            // Completion is logged before its emit, but the biometric display is logged after it.
            SkipUploadFile -> {
                launchOn {
                    newOnboardingModalAnalytics.fileUploadSkip()
                    if (isBiometricEnabledUseCase()) {
                        newOnboardingModalAnalytics.onboardingCompleteDisplay()
                        intents.emit(ShowComplete)
                    } else {
                        intents.emit(ShowBiometrics)
                        newOnboardingModalAnalytics.biometricDisplay()
                    }
                }
            }
            // Ends onboarding without touching the biometric setting.
            SkipBiometrics -> {
                launchOn {
                    newOnboardingModalAnalytics.biometricSkip()
                    newOnboardingModalAnalytics.onboardingCompleteDisplay()
                    intents.emit(ShowComplete)
                }
            }
            // Only hides the modal and logs no analytics event.
            Finished -> {
                launchOn {
                    intents.emit(Hide)
                }
            }
            // Logs nothing; the upload step follows the locker directly.
            LockerCreated -> {
                launchOn {
                    intents.emit(ShowUploadFile)
                }
            }
            // Branches as SkipUploadFile does, differing only in the first analytics event.
            UploadFile -> {
                launchOn {
                    newOnboardingModalAnalytics.fileUploadActionTap()
                    if (isBiometricEnabledUseCase()) {
                        newOnboardingModalAnalytics.onboardingCompleteDisplay()
                        intents.emit(ShowComplete)
                    } else {
                        intents.emit(ShowBiometrics)
                        newOnboardingModalAnalytics.biometricDisplay()
                    }
                }
            }
            // Turns the biometric setting on, then shows completion; biometricError keeps whatever
            // value it had.
            BiometricsComplete -> {
                launchOn {
                    allowBiometricUseCase(true)
                    newOnboardingModalAnalytics.onboardingCompleteDisplay()
                    intents.emit(ShowComplete)
                }
            }
            // Emits no effect, so the failure reaches the UI only through the biometricError flag.
            BiometricsLocked -> {
                launchOn {
                    newOnboardingModalAnalytics.biometricEnableFailed()
                    biometricError = true
                }
            }
        }
    }
}
