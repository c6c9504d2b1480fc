package feedback

import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.usecase.rating.DismissFeedbackFormUseCase
import com.quarolia.domain.usecase.rating.FeedbackFormFilledUseCase
import mvi.ViewState

/** What the rating and feedback sheets send: the written feedback with its stars, or a dismissal. */
sealed class FeedbackEvent {
    data class SendFeedback(val feedback: String, val rating: Int) : FeedbackEvent()
    data object Dismiss : FeedbackEvent()
}

/** The sheets render nothing from it: the rating sheet's views hold their own input. */
object FeedbackViewState : ViewState

/**
 * The app rating's view model: sent feedback marks the form filled and goes to the review
 * manager; a dismissal puts the next prompt off.
 */
class FeedbackViewModel(
    private val feedbackFormFilled: FeedbackFormFilledUseCase,
    private val dismissFeedbackForm: DismissFeedbackFormUseCase,
) : BaseViewModel<FeedbackViewState, FeedbackEvent>(FeedbackViewState) {

    fun onEvent(event: FeedbackEvent) = launch {
        when (event) {
            is FeedbackEvent.SendFeedback -> feedbackFormFilled(event.feedback, event.rating)
            FeedbackEvent.Dismiss -> dismissFeedbackForm()
        }
    }
}
