/*
 * Shows a bottom sheet where the user picks a score on a rating view and may add a comment,
 * keeping the submit button's enabled state, colour and click handler in step with both inputs.
 * The rating listener and the comment watcher both write the shared rating field and call
 * setSubmitEnabled, the one place the submit button is switched. The sheet starts with submit off,
 * and on dismiss it runs the close action unless submitted is set.
 */
package com.quarolia.feature_home.ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import bottomsheet.BaseBottomSheet
import com.quarolia.feature_biometrics.ui.ActionClickListener
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentNpsActionSheetBinding
import com.quarolia.ui.customview.nps.NPSRatingView
import viewbinding.viewBinding
import app.group.HomeViewState
import kotlin.math.min
import app.animation.CoroutineBuilders
import app.home.actions.ClickHandler
import app.home.actions.NpsSubmitClickListener
import mvi.ViewEffect
import mvi.ViewState
import app.nps.actions.NPSViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import shared.OperationsSharedViewModel

class NPSActionSheet : BaseBottomSheet(R.layout.fragment_nps_action_sheet) {

    override val viewModel: NPSViewModel by viewModels()

    /**
     * Minus one means no score has been chosen yet; the comment watcher enables submit only once
     * this is zero or more.
     */
    var rating = -1
    private val binding by viewBinding(FragmentNpsActionSheetBinding::bind)
    /**
     * Read in onDismiss; while it is false, dismissing the sheet runs the close action.
     */
    var submitted = false
    val sharedViewModel: OperationsSharedViewModel by activityViewModel()

    private class CommentTextWatcher(
        private val binding: FragmentNpsActionSheetBinding,
        private val fragment: NPSActionSheet
    ) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Updates the length counter on each edit and trims anything past the limit, so a
        // 3005-character paste is cut back to its first 3000 characters.
        override fun afterTextChanged(editable: Editable?) {
            if (editable != null) {
                binding.textInfo.text = fragment.getString(R.string.nps_comment_limit, editable.length)
                if (editable.length > MAX_COMMENT_LENGTH) {
                    binding.inputField.setText(
                        editable.subSequence(
                            0,
                            min(MAX_COMMENT_LENGTH, editable.length)
                        )
                    )
                }
                // For example, with rating 5 and no comment submit stays off; typing any comment
                // then enables it here.
                if (editable.isNotEmpty() && fragment.rating >= 0) {
                    fragment.setSubmitEnabled(true)
                }
            }
        }
    }

    private class RatingChangeListener(
        private val binding: FragmentNpsActionSheetBinding,
        private val fragment: NPSActionSheet
    ) : NPSRatingView.OnRatingClickListener {
        override fun onRatingClick(i: Int) {
            fragment.rating = i
            // A rated answer with a comment can always be submitted; without one only ratings above 6 can
            if (i >= 0 && binding.inputField.text?.isNotEmpty() == true) {
                fragment.setSubmitEnabled(true)
                return
            }
            // With an empty comment, a rating of 7 to 10 enables submit and 0 to 6 disables it.
            fragment.setSubmitEnabled(i > 6)
        }
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.npsIcon.setOnClickListener(ActionClickListener(this, 1))
        // Runs before the listeners are attached, so the button starts grey and has no click
        // handler.
        setSubmitEnabled(false)
        binding.inputField.addTextChangedListener(CommentTextWatcher(binding, this))
        binding.ratingView.setOnNPSRatingViewClickedActionListener(object : NPSRatingView.OnRatingClickListener {
            override fun onRatingClick(i: Int) {
                rating = i
                setSubmitEnabled(i >= 0)
            }
        })
        binding.ratingView.setOnNPSRatingViewClickedActionListener(RatingChangeListener(binding, this))
        binding.secondButton.setOnClickListener(ClickHandler(this, 0))
    }

    /**
     * The cast throws if a state of another type arrives; otherwise nothing is rendered.
     */
    override fun renderViewState(viewState: ViewState) { viewState as HomeViewState }

    override fun renderViewEffect(viewEffect: ViewEffect) {}

    /**
     * Enabling attaches a new submit listener and disabling removes it, so a disabled button has
     * no handler at all.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        binding.firstButton.isEnabled = enabled
        if (enabled) {
            binding.firstButton.setOnClickListener(NpsSubmitClickListener(binding, this))
            binding.firstButton.setBackgroundColor(resources.getColor(R.color.brandBlue, null))
        } else {
            binding.firstButton.setOnClickListener(null)
            binding.firstButton.setBackgroundColor(resources.getColor(R.color.systemGrey, null))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!submitted) CoroutineBuilders.execute { app.nps.actions.CloseAction(viewModel)() }
    }

    companion object {
        /**
         * Comment length limit in characters, enforced by CommentTextWatcher.
         */
        const val MAX_COMMENT_LENGTH = 3000
    }
}
