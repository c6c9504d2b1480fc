/*
 * Sends the user's text and rating, then records SentFeedback as the delay reason. The second call
 * runs only after the first returns without throwing.
 */
package app.nps.actions

import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase

class SendFeedbackAction(
    private val viewModel: NPSViewModel,
    private val feedbackText: String,
    private val rating: Int
) {

    suspend operator fun invoke() {
        viewModel.sendNPSFeedbackUseCase(feedbackText, rating)
        viewModel.delayNPSFeedbackUseCase(DelayNPSFeedbackUseCase.UserDelay.SentFeedback)
    }
}
