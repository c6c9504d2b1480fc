/*
 * Runs the screen where a master password is chosen and confirmed before the flow moves on to the
 * recovery key. renderUi wires both password fields to one validation action, which gets the
 * meter, hint text and submit button, and forwards checkbox and submit taps to the view model as
 * events. renderViewState requests initialization, shows the terms block for owners and decides
 * whether submit is enabled. A navigation effect then passes the typed password and the recovery
 * code onward.
 */
package com.quarolia.feature_recovery.ui.masterpassword

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.quarolia.domain.interfaces.navigation.CreateMasterPasswordNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentCreateMasterPasswordBinding
import app.masterpassword.CreateMasterPasswordEvent
import app.masterpassword.CreateMasterPasswordViewState
import app.masterpassword.LaunchContext
import app.masterpassword.PasswordStatus
import app.masterpassword.RecoveryKeyEffect
import org.koin.android.ext.android.inject
import app.recovery.password.MasterPasswordValidationAction
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import viewbinding.viewBinding
import recovery.viewmodel.CreateMasterPasswordViewModel

class CreateMasterPasswordFragment : BaseFragment(R.layout.fragment_create_master_password) {

    override val viewModel: CreateMasterPasswordViewModel by viewModels()
    private val binding: FragmentCreateMasterPasswordBinding by viewBinding(
        FragmentCreateMasterPasswordBinding::bind
    )
    private val navigation: CreateMasterPasswordNavigation by inject()

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.apply {
            // The Boolean tells the shared action which field changed: true for the password
            // field, false for the confirmation. The alias is the current user's email, read from
            // the latest state each time it is asked for.
            val validationAction: (Boolean, String) -> Unit = MasterPasswordValidationAction(
                meter = passwordMeter,
                submitButton = submitButton,
                errorView = hintText,
                passwordField = passwordInput,
                confirmField = confirmPasswordInput,
                aliasProvider = {
                    viewModel.viewState.value?.currentUser?.email ?: ""
                }
            )
            passwordInput.editText.doAfterTextChanged { text ->
                validationAction(true, text.toString())
            }
            confirmPasswordInput.editText.doAfterTextChanged { text ->
                validationAction(false, text.toString())
            }
            termsOfService.apply {
                setListener { isChecked ->
                    viewModel.handleViewEvent(
                        CreateMasterPasswordEvent.TermsOfServiceClicked(
                            isChecked
                        )
                    )
                }
            }
            submitButton.apply {
                // Starts disabled, and renderViewState enables it once the state allows.
                isEnabled = false
                setOnClickListener {
                    viewModel.handleViewEvent(
                        CreateMasterPasswordEvent.ConfirmPasswords(
                            passwordInput.text, confirmPasswordInput.text
                        )
                    )
                }
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        with(viewState as CreateMasterPasswordViewState) {
            // Every state passes through here, so Initialize is sent whenever the status is still
            // Initial.
            if (stateStatus is StateStatus.Initial) {
                viewModel.handleViewEvent(CreateMasterPasswordEvent.Initialize)
            }
            if (launchContext is LaunchContext.Owner) {
                // The isGone check means the links are set and the block is shown only on the
                // first owner state.
                if (binding.termsOfService.isGone) {
                    binding.termsOfService.apply {
                        setLinks(termsOfServiceLink, privacyPolicyLink)
                        isVisible = true
                    }
                }
            }
            // Example: an owner with a Correct password who has not accepted the terms keeps
            // submit disabled, while a User with a Correct password gets it enabled.
            binding.submitButton.isEnabled = when (launchContext) {
                is LaunchContext.Owner ->
                    (launchContext as LaunchContext.Owner).termsIsAccepted && passwordStatus is PasswordStatus.Correct
                is LaunchContext.User ->
                    passwordStatus is PasswordStatus.Correct
            }
        }
    }

    override fun renderViewEffect(effect: ViewEffect) {
        // Only this effect is handled. The password passed on is read from the field at navigation
        // time, not from the state.
        when (effect) {
            is RecoveryKeyEffect.NavigateToRecoveryKeyScreen ->
                navigation.navigateToRecoveryKey(binding.passwordInput.text, effect.recoveryCode)
        }
    }
}
