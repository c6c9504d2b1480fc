/*
 * Handles feedback calls by building a one-shot action object for each call and running it at
 * once. Each action reaches back into the two use cases held here, which default to fresh
 * instances when none are passed in.
 */
package app.nps.actions

import app.group.HomeEvent
import app.group.HomeViewState
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.usecase.nps.DelayNPSFeedbackUseCase
import com.quarolia.domain.usecase.nps.SendNPSFeedbackUseCase

class NPSViewModel(
    val delayNPSFeedbackUseCase: DelayNPSFeedbackUseCase = DelayNPSFeedbackUseCase(),
    val sendNPSFeedbackUseCase: SendNPSFeedbackUseCase = SendNPSFeedbackUseCase()
) : BaseViewModel<HomeViewState, HomeEvent>() {

    suspend fun sendFeedback(feedback: String, rating: Int) = SendFeedbackAction(this, feedback, rating)()

    suspend fun onAskLater() = AskLaterAction(this)()
}
