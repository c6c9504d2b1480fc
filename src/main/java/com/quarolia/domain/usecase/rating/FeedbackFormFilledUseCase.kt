/*
 * Passes feedback text and rating unchanged to the settings repository, without validating either
 * value here.
 */
package com.quarolia.domain.usecase.rating

import com.quarolia.domain.repository.SettingsRepository

class FeedbackFormFilledUseCase(private val settingsRepository: SettingsRepository) {

    operator fun invoke(feedback: String, rating: Int) {
        settingsRepository.feedbackFormFilled(feedback, rating)
    }
}
