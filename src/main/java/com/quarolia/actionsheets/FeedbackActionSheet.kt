package com.quarolia.actionsheets

import android.os.Bundle
import bottomsheet.BaseBottomSheet
import feedback.FeedbackViewModel
import mvi.ViewEffect
import mvi.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The nav graph's feedbackActionSheet, opened by the rating sheet after a low rating. The first commit
 * names only its id: no view, string or call of it, so it shows nothing of its own.
 */
class FeedbackActionSheet : BaseBottomSheet(R.layout.fragment_feedback_action_sheet) {

    override val viewModel: FeedbackViewModel by viewModel()

    override fun renderUi(savedInstanceState: Bundle?) = Unit

    override fun renderViewState(viewState: ViewState) = Unit

    override fun renderViewEffect(viewEffect: ViewEffect) = Unit
}
