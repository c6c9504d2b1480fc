/*
 * Shows a confirmation screen with a short and a long code taken from the view model's state, and
 * lets the user unlock through a biometric decrypt prompt that checks its result with a named
 * validator. Each resume sends LoadCode to the view model. Its effects then update a countdown,
 * navigate home on success, or switch to an error layout. The prompt's own failures skip the view
 * model and go straight to showError. Once an error shows, the main button pops the back stack
 * instead of opening the prompt again.
 */
package com.quarolia.feature_biometrics.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import base.BaseFragment
import biometric.BiometricCodeViewState
import biometric.BiometricEvent
import biometric.UnlockEvent
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.interfaces.biometric.BiometricValidator
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.feature_biometrics.R
import com.quarolia.feature_biometrics.databinding.FragmentBiometricConfirmationBinding
import biometrics.confirmation.BiometricConfirmationViewModel
import views.hide
import mvi.ViewEffect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import viewbinding.viewBinding

class BiometricConfirmationFragment : BaseFragment(R.layout.fragment_biometric_confirmation) {
    override val viewModel by viewModel<BiometricConfirmationViewModel>()

    private val binding by viewBinding(FragmentBiometricConfirmationBinding::bind)

    private val androidBiometricManager: AndroidBiometricManager by inject()

    /**
     * The "MasterPassValidator" qualifier picks the binding that is handed to the decrypt prompt.
     * Any error code it reports is logged and shown as Unknown.
     */
    private val biometricValidator: BiometricValidator by inject(named("MasterPassValidator"))

    private val biometricsNavigation: BiometricsNavigation by inject()

    private val logger: LogHelper by inject()

    /**
     * Hides the normal confirmation views and reuses fifthTextView and fourthTextView for the
     * error title and message. It can run from prompt callbacks, view effects or the setup check
     * in renderUi.
     */
    private fun showError(errorType: BioErrorFlow) = with(binding) {
        cardView.hide()
        thirdTextView.hide()
        layout.hide()
        sixthTextView.hide()
        firstTextView.hide()
        when (errorType) {
            BioErrorFlow.Timeout -> {
                fifthTextView.text = getString(R.string.biometrics_timer_title)
                fourthTextView.text = getString(R.string.biometrics_timer_message)
            }
            BioErrorFlow.Cancelled -> {
                fifthTextView.text = getString(R.string.biometric_unread_password_title)
                fourthTextView.text = getString(R.string.biometric_unread_password_message)
            }
            BioErrorFlow.Keys -> {
                fifthTextView.text = getString(R.string.biometric_invalidated_keys_title)
                fourthTextView.text = getString(R.string.biometric_invalidated_keys_message)
            }
            BioErrorFlow.Unknown -> {
                fifthTextView.text = getString(R.string.biometric_alert_unknown_title)
                fourthTextView.text = getString(R.string.biometric_alert_unknown_message)
            }
        }
        // This replaces the listener set in renderUi, so after any error the same button leaves
        // the screen rather than starting another biometric prompt.
        button.setOnClickListener {
            requireActivity().navigateBack()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // This runs on every resume, not once, so the code is requested again each time the
        // fragment comes back to the foreground.
        viewModel.process(UnlockEvent.LoadCode)
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // Without a created biometric, the prompt listener is never attached. The button only gets
        // the navigate-back listener that showError installs.
        if (!androidBiometricManager.isBiometricCreated()) {
            showError(BioErrorFlow.Unknown)
            return
        }

        binding.button.setOnClickListener {
            androidBiometricManager.showBiometricPromptDecrypt(
                fragment = this@BiometricConfirmationFragment,
                negativeCallback = {
                    showError(BioErrorFlow.Cancelled)
                },
                positiveCallback = {
                    viewModel.process(UnlockEvent.UnlockSuccess)
                },
                invalidatedKeysCallback = {
                    showError(BioErrorFlow.Keys)
                },
                overrideCancelMessage = true,
                validator = biometricValidator,
                validatorErrorCallback = { errorCode ->
                    showError(BioErrorFlow.Unknown)
                    logger.e("[Unlock with biometric] Validator error: $errorCode")
                },
            )
        }
        // Cancelling goes through the view model, which answers with OnCancel, and that leads to
        // the Cancelled error screen.
        binding.firstTextView.setOnClickListener { viewModel.process(UnlockEvent.UnlockCancel) }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is BiometricEvent.TimerUpdate -> {
                // The remaining time is shown as its raw toString value, with no formatting.
                binding.secondTextView.text = viewEffect.timeLeft.toString()
            }
            is BiometricEvent.TimesUp -> {
                showError(BioErrorFlow.Timeout)
            }
            is BiometricEvent.Error -> {
                showError(BioErrorFlow.Unknown)
            }
            is BiometricEvent.OnSuccess -> {
                biometricsNavigation.navigateHome()
            }
            is BiometricEvent.OnCancel -> {
                showError(BioErrorFlow.Cancelled)
            }
        }
    }

    /**
     * The cast requires the view model to emit only BiometricCodeViewState. Any other ViewState
     * type throws ClassCastException here.
     */
    override fun renderViewState(viewState: mvi.ViewState) = renderViewState(viewState as BiometricCodeViewState)

    private fun renderViewState(viewState: BiometricCodeViewState) {
        with(binding) {
            seventhTextView.text = viewState.smallCode
            thirdTextView.text = viewState.longCode
        }
    }
}
