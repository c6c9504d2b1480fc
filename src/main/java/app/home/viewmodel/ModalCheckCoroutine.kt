package app.home.viewmodel

import app.group.HomeAction
import com.quarolia.domain.repository.FeatureModal

/**
 * Shows at most one modal per call.
 */
suspend fun HomeViewModel.checkForModals() {
    // ordered priority for modals:
    // 1. show new user onboarding
    if (showNewUserOnboardingUseCase()) {
        // Returning here keeps a feature modal from stacking on top of onboarding.
        effectConsumer(HomeAction.OpenNewOnboarding)
        return
    }

    // 2. send feature modals
    val modal = getNewFeatureModalToggleUseCase()
    if (modal != FeatureModal.None) {
        effectConsumer(HomeAction.OpenFeatureModal(modal))
    }
}
