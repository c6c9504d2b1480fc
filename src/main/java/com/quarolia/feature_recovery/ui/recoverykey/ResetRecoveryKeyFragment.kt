package com.quarolia.feature_recovery.ui.recoverykey

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.navigation.ResetRecoveryKeyNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentResetRecoveryKeyBinding
import extensions.hideKeyboard
import viewbinding.viewBinding
import base.BaseFragment
import app.notification.ui.MultiActionClickListener
import org.koin.android.ext.android.inject
import recovery.viewmodel.ResetRecoveryKeyViewModel
import app.masterpassword.MasterPasswordAction
import app.masterpassword.RecoveryNavigation
import app.masterpassword.ResetNewMasterPasswordStatus
import app.masterpassword.ResetRecoveryKeyViewState
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import base.viewmodel.error.BaseViewModel

/**
 * Hosts the recovery-key entry screen; state changes drive the button and error display, and
 * navigation happens only through the GenerateRecoveryKey view effect.
 */
internal class ResetRecoveryKeyFragment : BaseFragment(R.layout.fragment_reset_recovery_key) {
    private val navigation: ResetRecoveryKeyNavigation by inject()

    override val viewModel by viewModels<ResetRecoveryKeyViewModel>()
    /**
     * Built on first access, so the arguments bundle must be set by then; requireArguments throws
     * if there is none, and getBoolean yields false when the "update" key is absent.
     */
    private val args by lazy { ResetRecoveryKeyFragmentArgs(requireArguments().getBoolean("update")) }

    private val binding: FragmentResetRecoveryKeyBinding by viewBinding(
        FragmentResetRecoveryKeyBinding::bind
    )

    override fun renderUi(savedInstanceState: Bundle?) {
        // The button starts disabled and becomes enabled only once the input has text.
        binding.submitButton.isEnabled = false
        binding.submitButton.setOnClickListener(MultiActionClickListener(1, this, binding))
        // Re-evaluated on every edit, so clearing the field back to "" disables the button again.
        binding.recoveryKeyInput.setOnTextChangedListener { text -> binding.submitButton.isEnabled = text.isNotEmpty() }
        // Undoes what the UnlockError failure branch sets: it hides the description, re-enables
        // the button and clears the input's error state.
        binding.recoveryKeyInput.setOnInputResetListener {
            binding.descriptionText.visibility = View.GONE
            binding.submitButton.isEnabled = true
            binding.recoveryKeyInput.setErrorState(false)
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // Only GenerateRecoveryKey is handled; any other effect is ignored here.
        when (viewEffect) {
            is RecoveryNavigation.GenerateRecoveryKey -> {
                // Passes the key the user typed, the code carried by the effect, and the update
                // flag from the arguments.
                navigation.navigateToGenerateNewRecoveryKey(
                    binding.recoveryKeyInput.text,
                    viewEffect.recoveryCode,
                    args.update
                )
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // The cast throws if the view model emits any other ViewState type.
        viewState as ResetRecoveryKeyViewState
        with(binding) {
            // Any status other than Loading ends the loading phase: clicks come back and the button
            // label is restored before the branch for that status runs.
            if (viewState.stateStatus != StateStatus.Loading) {
                enableClicks()
                val text = getString(R.string.fr_generate_new_recovery_key)
                submitButton.showText(text)
            }

            when (viewState.stateStatus) {
                is StateStatus.Loading -> {

                    // A request in flight: the button shows a loader and clicks stay blocked
                    // until a later status arrives.
                    submitButton.showLoader()
                    hideKeyboard(requireActivity())
                    disableClicks()
                }
                is StateStatus.Success -> {
                    // On Success, sends the Default action back to the view model instead of
                    // acting directly.
                    viewModel.process(MasterPasswordAction.Default)

                }
                is StateStatus.Failure -> {
                    // Only UnlockError marks the input as wrong; other failure types just get the
                    // button reset done above.
                    if ((viewState.stateStatus as StateStatus.Failure).type == CommonType.UnlockError) {
                        submitButton.isEnabled = false
                        descriptionText.visibility = View.VISIBLE
                        recoveryKeyInput.setErrorState(true)
                    }
                }
                is ResetNewMasterPasswordStatus.Completed -> {
                    // Hides any error description left over from an earlier failure.
                    descriptionText.visibility = View.GONE

                }
            }
        }
    }

    /**
     * Carries the single "update" flag that is read from the fragment arguments.
     */
    data class ResetRecoveryKeyFragmentArgs(val update: Boolean)
}
