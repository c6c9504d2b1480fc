package app.onboarding

import app.locker.action.OperationsSharedViewModel
import app.locker.action.OperationsViewEvent
import feature.home.onboarding.NewOnboardingSharedViewModel
import feature.home.onboarding.OnboardingViewEvent
import kotlinx.coroutines.delay

suspend fun UploadFileEffect(
    operationsSharedViewModel: OperationsSharedViewModel,
    onboardingSharedViewModel: NewOnboardingSharedViewModel
) {
    // The screen-opened event and analytics fire before the pause, so they run even if this is
    // cancelled early.
    operationsSharedViewModel.processViewEvent(OperationsViewEvent.ScreenOpened)
    onboardingSharedViewModel.analytics.fileUploadScreenDisplay()
    // The upload screen stays up for one second before the onboarding moves on by itself.
    delay(1000)
    onboardingSharedViewModel.process(OnboardingViewEvent.NextStep)
}
