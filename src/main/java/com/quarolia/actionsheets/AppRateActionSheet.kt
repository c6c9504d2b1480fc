package com.quarolia.actionsheets

import actionsheet.AppRateRatingListener
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import bottomsheet.BaseBottomSheet
import com.quarolia.actionsheets.databinding.FragmentAppRateActionSheetBinding
import com.quarolia.domain.interfaces.NLReviewManager
import feedback.FeedbackEvent
import feedback.FeedbackViewModel
import feedback.FeedbackViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import mvi.ViewEffect
import viewbinding.viewBinding

class AppRateActionSheet : BaseBottomSheet(R.layout.fragment_app_rate_action_sheet) {

    companion object;

    override val viewModel: FeedbackViewModel by viewModel()

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.imageView.setOnClickListener {
            dismiss()
        }

        binding.ratingBar.onRatingBarChangeListener = AppRateRatingListener(binding)

        binding.button.setOnClickListener {
            // Only exact ratings of 4 or 5 request the in-app review, and the sheet is closed only
            // through DismissAction once that request completes. Any lower rating, including 0,
            // sends the written complaint with its stars, closes the sheet and opens the feedback sheet.
            when (binding.ratingBar.rating) {
                5f, 4f -> reviewManager.startInAppReviewFlow(requireActivity(), DismissAction(this))
                else -> {
                    viewModel.onEvent(FeedbackEvent.SendFeedback(binding.inputText.text.toString(), binding.ratingBar.rating.toInt()))
                    dismiss()
                    // Navigation runs right after dismiss, using this fragment's nav controller.
                    findNavController().navigate(R.id.feedbackActionSheet)
                }
            }
        }
    }

    internal val reviewManager: NLReviewManager by inject()

    private val binding: FragmentAppRateActionSheetBinding by viewBinding(FragmentAppRateActionSheetBinding::bind)

    override fun renderViewState(viewState: mvi.ViewState) {
        // no op
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // no op
    }
}
