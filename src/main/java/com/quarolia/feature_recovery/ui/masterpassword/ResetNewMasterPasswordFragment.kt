/*
 * Lets the user set a new master password during recovery. The recovery key comes from the
 * fragment arguments, and both password fields are checked as their text changes. Submitting sends
 * both fields and the key to the view model. View states from the view model drive the button's
 * loader, the click locking and the mismatch message. A navigation effect shows a snackbar and
 * then goes to the home screen.
 */
package com.quarolia.feature_recovery.ui.masterpassword

import android.os.Bundle

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import base.BaseFragment

import app.masterpassword.HomeEffect
import app.masterpassword.UpdateMasterPasswordEvent
import app.masterpassword.UpdatedMasterPasswordStatus
import app.masterpassword.ResetNewMasterPasswordViewState

import extensions.hideKeyboard
import viewbinding.viewBinding

import app.snackbar.showSnackbar
import androidx.core.widget.doAfterTextChanged

import mvi.StateStatus

import app.recovery.password.MasterPasswordValidationAction

import recovery.viewmodel.ResetNewMasterPasswordViewModel

import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.navigation.ResetNewMasterPasswordNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentResetNewMasterPasswordBinding

import org.koin.android.ext.android.inject

class ResetNewMasterPasswordFragment :
    BaseFragment(R.layout.fragment_reset_new_master_password) {

    /**
     * Built lazily on first use, so the arguments are read only when the submit button is clicked;
     * a missing recoveryKey becomes an empty string instead of failing.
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
            val onTextChanged = MasterPasswordValidationAction(
                passwordMeter,
                submitButton,
                descriptionText,
                passwordInput,
                confirmPasswordInput,
            ) {
                // Reads the current user's email only when asked, giving an empty string while
                // there is no view state or no user.
                viewModel.viewState.value?.currentUser?.email ?: ""
            }
            passwordInput.editText.doAfterTextChanged { onTextChanged(true, it.toString()) }
            confirmPasswordInput.editText.doAfterTextChanged { onTextChanged(false, it.toString()) }
            // Starts disabled before any text has been entered in either field.
            submitButton.isEnabled = false
            submitButton.setOnClickListener {
                viewModel.process(UpdateMasterPasswordEvent.UpdateMasterPassword(passwordInput.text, confirmPasswordInput.text, args.recoveryKey))
            }
        }
    }

    override fun renderViewState(viewState: mvi.ViewState) = renderViewState(viewState as ResetNewMasterPasswordViewState)

    private fun renderViewState(viewState: ResetNewMasterPasswordViewState) {
        with(binding) {
            val formState = viewState.stateStatus
            // Every non-loading state turns clicks back on and swaps the loader for the label
            // first, so the branches below only add what differs, such as showing the mismatch
            // message after a failure.
            if (formState != StateStatus.Loading) {
                enableClicks()
                submitButton.showText(getString(2132017318))
            }

            when (formState) {
                is StateStatus.Loading -> {
                    submitButton.showLoader()
                    hideKeyboard()
                    disableClicks()
                }
                is StateStatus.Failure -> {
                    // Only a password mismatch shows the description text; any other failure
                    // leaves its visibility as it was.
                    if (formState.type == CommonType.PasswordsNotMatch) {
                        descriptionText.isVisible = true
                    }
                }
                is UpdatedMasterPasswordStatus.UpdatedMasterPassword -> descriptionText.isVisible = false
            }
        }
    }

    override fun renderViewEffect(viewEffect: mvi.ViewEffect) {
        with(binding) {
            when (viewEffect) {
                is HomeEffect.NavigateToHomeScreen -> {
                    root.showSnackbar(getString(R.string.password_changed))
                    // The snackbar is attached to this fragment's root and shown before navigating
                    // away.
                    navigation.navigateToHome()
                }
            }
        }
    }

    data class ResetNewMasterPasswordArgs(
        val recoveryKey: String,
    )
}
