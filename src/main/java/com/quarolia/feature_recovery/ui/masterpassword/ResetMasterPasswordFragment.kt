package com.quarolia.feature_recovery.ui.masterpassword

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.navigation.ResetMasterPasswordNavigation
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.FragmentResetMasterPasswordBinding
import extensions.hideKeyboard
import viewbinding.viewBinding
import app.masterpassword.NewMasterEffect
import app.masterpassword.RecoveryKeyEvent
import app.masterpassword.ResetMasterPasswordViewState
import app.masterpassword.ResetPasswordStatus
import org.koin.android.ext.android.inject
import recovery.viewmodel.ResetMasterPasswordViewModel
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState

internal class ResetMasterPasswordFragment : BaseFragment(R.layout.fragment_reset_master_password) {

    /**
     * Lazily binds the fragment's view to the generated binding, so it should only be read while
     * the view exists, as in the render callbacks below.
     */
    private val bindingProperty by viewBinding(FragmentResetMasterPasswordBinding::bind)

    override val viewModel: ResetMasterPasswordViewModel by viewModels()

    private val navigationLazy: ResetMasterPasswordNavigation by inject()

    override fun renderUi(savedState: Bundle?) {
        bindingProperty.apply {
            passwordInput.apply {
                val allCaps = InputFilter.AllCaps()
                // Appends to the existing filters instead of replacing them, so any filters set in
                // the layout stay active while typed letters become upper case.
                filters += allCaps

                addTextChangedListener(object : TextWatcher {
                    // Any edit clears an earlier error message and enables the submit button,
                    // which starts disabled until the first change.
                    override fun afterTextChanged(editable: Editable?) {
                        val descriptionText = descriptionText
                        descriptionText.visibility = View.GONE
                        submitButton.isEnabled = true

                        val text = text
                        // Regroups the key into space-separated blocks of five characters
                        val ss = text.toString().replace(" ", "")
                            .chunked(5).joinToString(" ")
                        // Compares before writing because setText fires this watcher again; on the
                        // second pass the text is already grouped, so nothing changes and the loop
                        // ends. For example, typing ABCDEFG gives ABCDE FG.
                        if (ss != text.toString()) {
                            setText(ss)
                            // Moves the cursor to the end, since setText would otherwise reset the
                            // selection.
                            setSelection(length())
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
            submitButton.apply {
                isEnabled = false
                setOnClickListener {
                    // Sends the key exactly as displayed, block spaces included.
                    viewModel.onViewEvent(
                        RecoveryKeyEvent.ValidateRecoveryKey(
                            recoveryKey = passwordInput.text.toString()
                        )
                    )
                }
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Throws ClassCastException if the view model emits any other state type.
        viewState as ResetMasterPasswordViewState
        bindingProperty.apply {
            val status = viewState.stateStatus

            // Runs before the branches below, so every non-loading status re-enables clicks and
            // restores the button label.
            if (status != StateStatus.Loading) {
                enableClicks()
                submitButton.showText(getString(R.string.recovery_reset_button_text))
            }

            if (status is StateStatus.Loading) {
                // While loading, the loader replaces the label and clicks stay disabled until a
                // later non-loading state arrives.
                submitButton.showLoader()
                hideKeyboard()
                disableClicks()
            } else if (status is StateStatus.Success) {
                // A successful validation is answered with a Start event rather than navigating
                // directly here.
                viewModel.onViewEvent(RecoveryKeyEvent.Start)
            } else if (status is StateStatus.Failure) {
                // Only an unlock error shows the invalid-key message; other failure types leave
                // the description as it was.
                if (status.type == CommonType.UnlockError) {
                    descriptionText.apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.wrong_reset_key_invalid_master_key)
                    }
                }
            } else if (status is ResetPasswordStatus.Idle) {
                descriptionText.visibility = View.GONE
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is NewMasterEffect.NavigateToNewMasterScreen -> {
                // Passes the recovery key carried by the effect to the next screen.
                navigationLazy.navigateToResetNewMasterPassword(viewEffect.recoveryKey)
            }
        }
    }
}
