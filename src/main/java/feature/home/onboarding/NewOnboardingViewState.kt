/*
 * Immutable state for the onboarding screen that holds only its current status.
 */
package feature.home.onboarding

import mvi.StateStatus
import mvi.ViewState

data class NewOnboardingViewState(
    val stateStatus: StateStatus,
) : ViewState
