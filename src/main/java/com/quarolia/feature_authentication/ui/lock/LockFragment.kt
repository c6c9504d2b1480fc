/*
 * Lock screen that lets a returning user unlock either by typing a password or through a biometric
 * prompt, then routes them on once the view model reports the outcome. Button taps, text edits and
 * biometric callbacks become LockAction events sent to UnlockViewModel. The view model answers
 * through renderViewState, which updates the email, error text, button and biometric icon, and
 * through renderViewEffect, which navigates or starts the message connection. The fromPush flag,
 * read from the activity intent when the UI is built, decides where a successful unlock leads.
 */
package com.quarolia.feature_authentication.ui.lock

import app.accountsetup.UnlockViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import base.BaseFragment
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.interfaces.biometric.BiometricValidator
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.BiometricsNavigation
import com.quarolia.domain.interfaces.navigation.LockNavigation
import com.quarolia.domain.service.MQTTConnectionManager
import com.quarolia.feature_authentication.R
import com.quarolia.feature_authentication.databinding.FragmentLockBinding
import app.dialogs.DialogContent
import dialogs.showDialog
import flow.toStateFlow as collectState
import helpers.AppHelper
import app.ui.actions.EmptyCallback
import helpers.dismissLoader
import viewbinding.viewBinding
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.feature.security.LockAction
import app.feature.security.LockViewState
import app.feature.security.NavigationEffect
import app.feature.security.UserDataState
import app.snackbar.SnackbarFactory
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import views.gone
import views.show

class LockFragment : BaseFragment(R.layout.fragment_lock) {

    private val binding by viewBinding(FragmentLockBinding::bind)
    /**
     * Built on first access without locking, so it must only be touched from the main thread,
     * where the fragment's lifecycle and click callbacks run.
     */
    override val viewModel: UnlockViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LockFragmentViewModelProvider(this, null, { this }, null, null)
    )
    /**
     * Read in renderUi and consumed on the first NavigateToLockersScreen, so only that first
     * successful unlock goes to biometrics navigation and any later one goes home.
     */
    private var fromPush = false
    private val lockNavigation by inject<LockNavigation>()
    private val biometricManager by inject<AndroidBiometricManager>()
    private val biometricValidator by inject<BiometricValidator>(named("default"))
    private val biometricsNavigation by inject<BiometricsNavigation>()
    private val logHelper by inject<LogHelper>()
    private val mqttConnectionManager by inject<MQTTConnectionManager>()

    override fun renderUi(savedInstanceState: Bundle?) {
        logHelper.i("User locked")

        // With no extras or no such key, fromPush stays false.
        requireActivity().intent.extras?.let { fromPush = it.getBoolean("is_from_push", false) }
        (activity as? ActivityHelper)?.hideToolbar()

        binding.submitButton.run {
            // Starts disabled; the password field listeners below enable it once text is typed.
            isEnabled = false
            setOnClickListener {
                showLoader()
                hideKeyboard(requireActivity())

                // The typed text is converted to bytes before it is handed to the view model,
                // after the button has switched to its loader.
                val password = binding.passwordField.text.toByteArray()
                viewModel.onViewEvent(LockAction.Unlock(password))
            }
        }

        binding.passwordField.apply {
            // Every edit clears the error state and enables the button; the after-change handler
            // then disables it again if the field was emptied, so an empty field never stays
            // submittable.
            onTextChanged {
                binding.errorText.isVisible = false
                binding.submitButton.isEnabled = true
                binding.passwordField.setError(false)
            }

            onAfterTextChanged {
                binding.submitButton.isEnabled = it.isNotEmpty()
            }
        }

        // Logs out through the view model, which answers with a navigation effect such as
        // NavigateToLogin.
        binding.fifthTextView.setOnClickListener {
            hideKeyboard(requireActivity())
            viewModel.onViewEvent(LockAction.Logout)
        }

        binding.thirdTextView.setOnClickListener {
            // Asks the view model for account verification with biometrics explicitly off, which
            // leads to the ShowAccountVerification effect.
            viewModel.onViewEvent(LockAction.ShowVerification(biometricEnabled = false))
        }

        binding.fourthTextView.setOnClickListener {
            requireActivity().finish()
        }

        // Show the current app version
        binding.appInfo.apply {
            // For example, a version of 1.4 is shown as "v 1.4".
            secondTextView.text = "v %s".format(AppHelper.version(requireContext()))
            firstTextView.setOnClickListener {
                onContact()
            }
        }
    }

    private fun showBiometricPrompt() {
        // The attempt is tracked before the prompt opens; success and failure are tracked in the
        // callbacks below.
        viewModel.onViewEvent(LockAction.TrackUnlockAttempt)
        // A successful decrypt unlocks with isFromBiometric set; invalidated keys and validator
        // errors both show the error dialog, record a failure and disable fingerprint, while
        // disableBiometrics only disables it.
        biometricManager.showBiometricPromptDecrypt(
            fragment = this,
            negativeCallback = {
                SnackbarFactory.showWithDismiss(binding.scrollView, it)
            },
            positiveCallback = { unencryptedPassword ->
                viewModel.onViewEvent(LockAction.TrackUnlockSuccess)
                binding.submitButton.showLoader()
                viewModel.onViewEvent(LockAction.Unlock(unencryptedPassword.toByteArray(), isFromBiometric = true))
            },
            invalidatedKeysCallback = {
                requireContext().showErrorDialog()
                viewModel.onViewEvent(LockAction.TrackUnlockFail)
                viewModel.onViewEvent(LockAction.DisableFingerprint)
            },
            validator = biometricValidator,
            validatorErrorCallback = {
                requireContext().showErrorDialog()
                viewModel.onViewEvent(LockAction.TrackUnlockFail)
                viewModel.onViewEvent(LockAction.DisableFingerprint)
            },
            disableBiometrics = {
                viewModel.onViewEvent(LockAction.DisableFingerprint)
            }
        )
    }

    // Shows the biometric button when biometrics are available and prompts at once unless paused
    private fun updateBiometricButton(
        _biometricEnabled: Boolean,
        _biometricPaused: Boolean
    ) {
        // Without a stored biometric, fingerprint is switched off in the view model and the icon
        // hidden; with one but neither enabled nor left by a previous user, the icon is left as it
        // was and no prompt opens.
        var biometricExists = biometricManager.isBiometricCreated()

        if (!biometricExists) {
            viewModel.onViewEvent(LockAction.DisableFingerprint)
        }

        if (biometricExists) {
            if (_biometricEnabled || biometricManager.checkIfBiometricExistsForPreviousUser()) {
                binding.imageView.show()

                if (_biometricPaused) {
                    binding.imageView.setOnClickListener {
                        requireContext().showErrorDialog()
                    }
                } else {
                    // Because this method runs on resume and on each FetchedUserData or Failure
                    // state, the prompt opens again each time one of these happens while
                    // biometrics are not paused.
                    showBiometricPrompt()
                    binding.imageView.setOnClickListener { showBiometricPrompt() }
                }
            }
        } else {
            binding.imageView.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as ActivityHelper).checkNotificationPermission()
        // Reads the current state; nothing happens when there is no state or user, the email is
        // empty, or biometrics are off, so the enabled flag passed below is always true here.
        viewModel.states.collectState().value?.user?.let {
            if ((!it.email.isNullOrEmpty()) && viewModel.states.collectState().value?.biometricEnabled == true) {
                updateBiometricButton(
                    _biometricEnabled = viewModel.states.collectState().value?.biometricEnabled == true,
                    _biometricPaused = viewModel.states.collectState().value?.biometricPaused == true
                )
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        with(viewState as LockViewState) {
            // Every status except Idle re-enables clicks and restores the button text, undoing the
            // loader that Idle shows.
            if (stateStatus != StateStatus.Idle) {
                enableClicks()
                binding.submitButton.showText(getString(R.string.unlock))
            }
            when (stateStatus) {
                is StateStatus.Initial -> {
                    // The first render triggers initialization, which is expected to produce the
                    // fetched user data.
                    viewModel.onViewEvent(LockAction.LockInitialize)
                }
                is StateStatus.Idle -> {
                    binding.errorText.visibility = View.GONE
                    dismissLoader()
                    disableClicks()
                    binding.submitButton.showLoader()
                }
                is UserDataState.FetchedUserData -> {
                    binding.emailText.text = user?.email ?: ""
                    enableClicks()
                    updateBiometricButton(biometricEnabled, biometricPaused)
                }
                is StateStatus.Failure -> {
                    binding.emailText.text = user?.email ?: ""
                    enableClicks()
                    updateBiometricButton(biometricEnabled, biometricPaused)

                    // An UnlockError while the account is pending means a password reset awaits
                    // approval, so stored biometrics are wiped; otherwise the field is marked
                    // wrong and the button stays disabled until the next edit re-enables it.
                    when ((stateStatus as StateStatus.Failure).error) {
                        CommonType.UnlockError -> {
                            if (viewModel.isPending) {
                                viewModel.onViewEvent(LockAction.TrackUnlockFail)
                                viewModel.onViewEvent(LockAction.DisableFingerprint)
                                biometricManager.clear()
                                SnackbarFactory.showWithDismiss(
                                    binding.scrollView,
                                    getString(R.string.your_password_has_been_reset_please_wait_until_the_administrator_of_your_organization_or_team_approve_the_reset)
                                )
                            } else {
                                binding.submitButton.isEnabled = false
                                binding.errorText.visibility = View.VISIBLE
                                binding.passwordField.setError(true)
                            }
                        }
                        else -> {
                            SnackbarFactory.showWithIcon(
                                binding.scrollView,
                                requireContext().getString(R.string.generic_error)
                            )
                        }
                    }
                }
                else -> Unit
            }

            // Runs after every status, so when biometrics are disabled the icon is hidden even if
            // updateBiometricButton showed it because a previous user's biometric exists.
            if (!biometricEnabled) binding.imageView.gone()
        }
    }

    override fun renderViewEffect(effect: ViewEffect) {
        when (effect) {
            is NavigationEffect.NavigateToLockersScreen -> {
                // Clearing both the flag and the intent extra keeps a recreated view from reading
                // the push origin again in renderUi.
                if (fromPush) {
                    fromPush = false
                    requireActivity().intent.removeExtra("is_from_push")
                    biometricsNavigation.navigateToBiometrics()
                } else {
                    lockNavigation.navigateToHome()
                }
            }

            is NavigationEffect.NavigateToOrganizationInvitationScreen -> {
                lockNavigation.navigateToOrganizationInvitation()
            }

            is NavigationEffect.ShowAccountVerification -> {
                // Passes navigation to home, the view model's verifyMasterPassword and
                // EmptyCallback as the callbacks of the verification dialog.
                AppHelper.showBiometricPassword(
                    requireContext(),
                    { lockNavigation.navigateToHome() },
                    viewModel::verifyMasterPassword,
                    EmptyCallback
                )
            }

            is NavigationEffect.StartMessageConnection -> {
                // Connects the message client once the view model asks for it after unlocking.
                mqttConnectionManager.connectClient()
            }

            is NavigationEffect.NavigateToResetMasterPassword -> lockNavigation.navigateToResetMasterPassword()

            is NavigationEffect.NavigateToLogin -> lockNavigation.navigateToLogin()

            else -> Unit
        }
    }

    companion object {
        /**
         * Shared by the paused biometric icon, invalidated keys and validator errors, so all three
         * show the same biometric error dialog.
         */
        private fun Context.showErrorDialog() {
            showDialog(
                content = DialogContent.ErrorContent2(
                    title = getString(R.string.biometric_error),
                    message = getString(R.string.biometric_error_description),
                    buttonText = 2132017531,
                )
            )
        }
    }
}
