package feature.home.onboarding

import viewmodel.StateStatus
import viewmodel.ViewState

/**
 * Carries only the screen status; onboarding steps travel as OnboardingState events.
 */
data class NewOnboardingViewState(
    val stateStatus: StateStatus,
) : ViewState
