/*
 * Forwards a feedback-form dismissal straight to the constructor-supplied settings repository,
 * adding no logic.
 */
package com.quarolia.domain.usecase.rating

import com.quarolia.domain.repository.SettingsRepository

class DismissFeedbackFormUseCase(private val settingsRepository: SettingsRepository) {

    operator fun invoke() {
        settingsRepository.dismissFeedbackForm()
    }
}
