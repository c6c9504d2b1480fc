/*
 * Shows a recovery key passed in through fragment arguments and, once the user ticks a
 * confirmation box, sends the password and key to the view model as either an update or a
 * validation. The arguments are read once into a lazy holder. renderUi wires the key text,
 * checkbox and continue button. renderViewState reacts to the view model's status: it blocks
 * clicks while loading and leaves through the injected navigation when a key is generated or an
 * invitation is pending.
 */
package com.quarolia.feature_recovery.ui.recoverykey

import android.os.Bundle
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.quarolia.domain.interfaces.navigation.GenerateRecoveryKeyNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentGenerateRecoveryKeyBinding
import viewbinding.viewBinding
import app.masterpassword.GenerateRecoveryKeyStatus
import app.masterpassword.GenerateRecoveryKeyViewState
import app.masterpassword.MasterPasswordEvent
import org.koin.android.ext.android.inject
import recovery.viewmodel.GenerateRecoveryKeyViewModel
import app.snackbar.showSnackbarWithAction
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState

class GenerateRecoveryKeyFragment : BaseFragment(R.layout.fragment_generate_recovery_key) {

    data class GenerateRecoveryKeyFragmentArgs(val password: String, val recoveryCode: String, val update: Boolean)

    override val viewModel: GenerateRecoveryKeyViewModel by viewModels()

    internal val binding by viewBinding(FragmentGenerateRecoveryKeyBinding::bind)

    /**
     * Missing arguments fall back to empty strings and false, so no field is null; if this is
     * first read before arguments are set, those defaults stay cached.
     */
    val args: GenerateRecoveryKeyFragmentArgs by lazy {
        GenerateRecoveryKeyFragmentArgs(
            arguments?.getString("password", "") ?: "",
            arguments?.getString("recoveryCode", "") ?: "",
            arguments?.getBoolean("update", false) ?: false
        )
    }

    private val navigation: GenerateRecoveryKeyNavigation by inject()

    override fun renderUi(savedInstanceState: Bundle?) = with(binding) {
        recoveryKeyText.text = args.recoveryCode
        // A send event from the key text sends MasterPasswordEvent.Reset to the view model.
        recoveryKeyText.setSendEvent { viewModel.onViewEvent(MasterPasswordEvent.Reset) }

        // The button starts disabled and then follows the checkbox, so continuing requires
        // confirming.
        continueButton.isEnabled = false
        continueButton.setOnClickListener {
            viewModel.onViewEvent(
                if (args.update) MasterPasswordEvent.Update(args.password, args.recoveryCode) else MasterPasswordEvent.Validate(args.password, args.recoveryCode)
            )
        }

        confirmCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
    }

    override fun renderViewState(viewState: ViewState) {
        val state = viewState as GenerateRecoveryKeyViewState
        with(binding) {
            val status = state.stateStatus

            // Any status other than Loading re-enables clicks and restores the button label, so a
            // finished or failed attempt leaves the screen usable again.
            if (status != StateStatus.Loading) {
                enableClicks()
                continueButton.showText(getString(R.string.continue_text))
            }

            when (status) {
                is StateStatus.Loading -> disableClicks()
                is GenerateRecoveryKeyStatus.Generated -> {
                    // The snackbar is shown only for updates, right before navigating home.
                    if (args.update) {
                        root.showSnackbarWithAction(getString(R.string.account_updated))
                    }
                    navigation.navigateToHome()
                }
                is GenerateRecoveryKeyStatus.PendingInvitation -> navigation.navigateToOrganizationInvitation()
                else -> Unit
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) = Unit
}
