/*
 * A bottom sheet lets the user pick an auto-lock timeout, either one of five fixed durations or a
 * custom number of hours. renderUi reads the current timer from the fragment arguments, highlights
 * the matching option, and connects the six options and the title's touch listener to one shared
 * selection handler. A selection sends the new timer to the sheet's own view model and to the
 * activity-scoped initialization view model, publishes it as a fragment result under
 * "auto_lock_result", then dismisses the sheet. renderViewState only casts the state, and
 * renderViewEffect is empty.
 */
package com.quarolia.feature_settings.view.autolock

import mvi.ViewEffect
import mvi.ViewState
import bottomsheet.BaseBottomSheet
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import autolock.AutoLockDurations
import viewbinding.viewBinding
import com.quarolia.feature_settings.R
import com.quarolia.feature_settings.databinding.FragmentAutoLockActionSheetBinding
import com.quarolia.feature_settings.view.titleText
import app.initialization.AutoLockCommand
import app.initialization.InitializationViewModel
import java.util.concurrent.TimeUnit
import app.settings.AutoLockViewModel
import app.settings2.AutoLockEvent
import app.settings2.AutoLockViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.autolock.AutoLockAction
import app.autolock.AutoLockSheetArguments
import app.autolock.ClearZeroText
import app.autolock.ViewUtils.applyThemeTint
import app.autolock.ViewUtils.bindClickable
import app.dialogs.DialogContent
import app.dialogs.showDialog
import listing.AutoLockSheetClickableSpan

class AutoLockSheet : BaseBottomSheet(R.layout.fragment_auto_lock_action_sheet) {

    private val binding by viewBinding(FragmentAutoLockActionSheetBinding::bind)

    private val autoLockViewModel: AutoLockViewModel by viewModel()

    private val parentViewModel: InitializationViewModel by activityViewModel()

    /**
     * Read lazily, on first use in renderUi. requireArguments throws if the sheet was created
     * without arguments, and a missing "timer" key reads as 0L.
     */
    private val timerArgument by lazy {
        AutoLockSheetArguments(timer = requireArguments().getLong("timer"))
    }

    /**
     * Both view models get the same value, as an event for the sheet's model and as a command for
     * the activity-scoped one. This keeps the settings screen and the initialization flow in step.
     */
    fun setAutoLockTimer(timer: Long) {
        autoLockViewModel.setAutoLockTimer(AutoLockEvent.ChangeAutoLockTimer(timer))
        parentViewModel.process(AutoLockCommand.ChangeAutoLockTimer(timer))
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        with(binding) {
            val appearance = timerArgument.timer

            // This one handler serves the option views and the title span. Each fixed-duration
            // branch runs the same three steps. dismiss comes last, so the result and the view
            // model updates happen while the fragment is still attached.
            val onOptionSelected = fun(actionType: AutoLockAction) {
                when (actionType) {
                    AutoLockAction.FIVE -> {
                        val timer = AutoLockDurations.FIVE
                        setAutoLockTimer(timer)
                        setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                        dismiss()
                    }
                    AutoLockAction.TEN -> {
                        val timer = AutoLockDurations.TEN
                        setAutoLockTimer(timer)
                        setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                        dismiss()
                    }
                    AutoLockAction.FIFTEEN -> {
                        val timer = AutoLockDurations.FIFTEEN
                        setAutoLockTimer(timer)
                        setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                        dismiss()
                    }
                    AutoLockAction.THIRTY -> {
                        val timer = AutoLockDurations.THIRTY
                        setAutoLockTimer(timer)
                        setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                        dismiss()
                    }
                    AutoLockAction.HOUR -> {
                        val timer = AutoLockDurations.HOUR
                        setAutoLockTimer(timer)
                        setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                        dismiss()
                    }
                    // The dialog accepts only digits and at most three of them, so the value is at
                    // most 999 hours. Empty or unparsable input becomes 0, which stores a timer of
                    // 0. For example, "12" gives 12 × 3,600,000 = 43,200,000 ms, and 999 gives
                    // 3,596,400,000 ms, which fits easily in a Long.
                    AutoLockAction.CUSTOM -> {
                        val context = requireContext()
                        showDialog(
                            context = context,
                            dialogContent = DialogContent.InputContent(
                                title = context.getString(R.string.auto_lock_title),
                                description = context.getString(R.string.max_time),
                                buttonLabel = R.string.kt_save
                            ),
                            // The entered value is a number of hours, stored as milliseconds
                            positiveListener = { inputText: String? ->
                                val value = inputText?.toLongOrNull() ?: 0L
                                val timer = value * TimeUnit.HOURS.toMillis(1)
                                setAutoLockTimer(timer)
                                setFragmentResult("auto_lock_result", bundleOf("timer" to timer))
                                dismiss()
                            },
                            inputHint = R.string.hours_hint,
                            inputType = InputType.TYPE_CLASS_NUMBER,
                            inputFilter = InputFilter.LengthFilter(3),
                            inputInteraction = ClearZeroText
                        )
                    }
                    // Cancel sets no fragment result and makes no view model call, so listeners
                    // receive nothing and the stored timer stays as it was.
                    AutoLockAction.CANCEL -> dismiss()
                }
            }

            titleText.text = titleText.context.getString(R.string.auto_lock_title)
            // Touches on the title go to the same handler as the option rows, so any
            // AutoLockAction the span reports is handled exactly as a row click would be.
            titleText.setOnTouchListener(
                AutoLockSheetClickableSpan(titleText, onOptionClick = { onOptionSelected(it) })
            )
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(titleText.context, R.drawable.ic_question),
                null
            )

            // The optionText numbers do not follow the on-screen order of durations. The local
            // names below are the only place that ties each view to its duration, so a layout
            // change must update them and the tint and click bindings together.
            autoLockSheet.apply {
                root.visibility = View.VISIBLE
                val five = optionText3
                val ten = optionText5
                val fifteen = optionText2
                val thirthy = optionText6
                val hour = optionText4
                val custom = optionText1

                // Exactly one option is tinted. Any argument that equals none of the five fixed
                // durations, such as a value saved through the custom dialog or a missing argument
                // read as 0, tints the custom option.
                when (appearance) {
                    AutoLockDurations.FIVE -> five.applyThemeTint()
                    AutoLockDurations.TEN -> ten.applyThemeTint()
                    AutoLockDurations.FIFTEEN -> fifteen.applyThemeTint()
                    AutoLockDurations.THIRTY -> thirthy.applyThemeTint()
                    AutoLockDurations.HOUR -> hour.applyThemeTint()
                    else -> custom.applyThemeTint()
                }

                five.bindClickable(AutoLockAction.FIVE, onOptionSelected)
                ten.bindClickable(AutoLockAction.TEN, onOptionSelected)
                fifteen.bindClickable(AutoLockAction.FIFTEEN, onOptionSelected)
                thirthy.bindClickable(AutoLockAction.THIRTY, onOptionSelected)
                hour.bindClickable(AutoLockAction.HOUR, onOptionSelected)
                custom.bindClickable(AutoLockAction.CUSTOM, onOptionSelected)
            }
        }
    }

    /**
     * The base sheet gets the same instance that renderUi updates through setAutoLockTimer.
     */
    override val viewModel: AutoLockViewModel
        get() = autoLockViewModel

    /**
     * The cast throws ClassCastException if any other state type arrives. Otherwise nothing is
     * rendered from the state.
     */
    override fun renderViewState(viewState: ViewState) {
        viewState as AutoLockViewState
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
    }
}
