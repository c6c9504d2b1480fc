package com.quarolia.feature_recovery.ui.masterpassword

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import base.BaseFragment

import contract.ResetNewMasterPasswordEffect
import contract.ResetNewMasterPasswordEvent
import contract.ResetNewMasterPasswordFormState
import app.masterpassword.ResetNewMasterPasswordViewState

import extensions.hideKeyboard
import viewbinding.viewBinding

import messages.showInfo

import mvi.FormState

import validation.PasswordInputHandler

import recovery.viewmodel.ResetNewMasterPasswordViewModel

import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.navigation.ResetNewMasterPasswordNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentResetNewMasterPasswordBinding

import org.koin.android.ext.android.inject

class ResetNewMasterPasswordFragment :
    BaseFragment(R.layout.fragment_reset_new_master_password) {

    /**
     * Read lazily because fragment arguments are only reliably available once the fragment is
     * attached.
     */
    private val args by lazy {
        ResetNewMasterPasswordArgs(
            recoveryKey = requireArguments().getString("recoveryKey").orEmpty(),
        )
    }

    private val navigation: ResetNewMasterPasswordNavigation by inject()
    private val binding by viewBinding(FragmentResetNewMasterPasswordBinding::bind)

    override val viewModel: ResetNewMasterPasswordViewModel by viewModels()

    override fun renderUi(savedState: Bundle?) {
        with(binding) {
            // Receives (true, text) for the new password field and (false, text) for the confirmation field
            val onTextChanged = PasswordInputHandler(
                passwordMeter,
                btnChangePassword,
                messageView,
                newPassword,
                confirmationPassword,
            ) {
                // The email is read on each call rather than captured once, so the current user's
                // address is used even if it arrives after the handler is built.
                viewModel.viewState.value?.currentUser?.email ?: ""
            }
            newPassword.onTextChanged { onTextChanged(true, it) }
            confirmationPassword.onTextChanged { onTextChanged(false, it) }
            // The button starts disabled and is only enabled by the input handler once the fields
            // pass its checks.
            btnChangePassword.isEnabled = false
            btnChangePassword.setOnClickListener {
                viewModel.resetMasterPassword(args.recoveryKey)
            }
        }
    }

    override fun renderViewState(viewState: mvi.ViewState) = renderViewState(viewState as ResetNewMasterPasswordViewState)

    private fun renderViewState(viewState: ResetNewMasterPasswordViewState) {
        with(binding) {
            val formState = viewState.formState
            // Every non-loading state first restores clicks and the button label, so leaving
            // Loading for Success, Error or Valid always undoes what the Loading branch set.
            if (formState != FormState.Loading) {
                enableClicks()
                // The label is looked up by a raw resource id, which only resolves against the
                // build it was generated for.
                btnChangePassword.hideProgress(getString(2132017318))
            }

            when (formState) {
                is FormState.Loading -> {
                    btnChangePassword.showProgress()
                    hideKeyboard()
                    disableClicks()
                }
                is FormState.Success -> viewModel.onEvent(ResetNewMasterPasswordEvent.OnSuccess)
                is FormState.Error -> {
                    // Only a password mismatch shows the message; other errors leave its
                    // visibility unchanged.
                    if (formState.error == CommonType.PasswordsNotMatch) {
                        messageView.isVisible = true
                    }
                }
                is ResetNewMasterPasswordFormState.Valid -> messageView.isVisible = false
            }
        }
    }

    override fun renderViewEffect(viewEffect: mvi.ViewEffect) {
        with(binding) {
            when (viewEffect) {
                is ResetNewMasterPasswordEffect.PasswordChanged -> {
                    root.showInfo(getString(R.string.password_changed))
                    // The confirmation is shown on the root view before navigating away from this
                    // screen.
                    navigation.navigateToHome()
                }
            }
        }
    }

    data class ResetNewMasterPasswordArgs(
        val recoveryKey: String,
    )
}
