/*
 * Passes the AskLater reason to the view model's delay use case.
 */
package app.nps.actions

import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase

class AskLaterAction(private val viewModel: NPSViewModel) {

    suspend operator fun invoke() {
        viewModel.delayNPSFeedbackUseCase(DelayNPSFeedbackUseCase.UserDelay.AskLater)
    }
}
