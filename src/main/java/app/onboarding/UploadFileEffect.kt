/*
 * Starts the upload step: opens the file chooser, logs that the upload screen was shown, then
 * switches onboarding to UploadFile after a pause.
 */
package app.onboarding

import app.locker.action.OperationsSharedViewModel
import app.locker.action.LockerAction
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingState
import kotlinx.coroutines.delay

suspend fun UploadFileEffect(
    operationsSharedViewModel: OperationsSharedViewModel,
    onboardingSharedViewModel: NewOnboardingSharedViewModel
) {
    operationsSharedViewModel.processViewEvent(LockerAction.OpenFileChooser)
    onboardingSharedViewModel.newOnboardingModalAnalytics.fileUploadScreenDisplay()
    // delay can be cancelled, so cancelling during this second skips the state change.
    delay(1000)
    onboardingSharedViewModel.process(OnboardingState.UploadFile)
}
