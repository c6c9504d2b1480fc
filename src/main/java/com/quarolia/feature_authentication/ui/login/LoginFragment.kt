/*
 * Shows the login screen and sends its button taps to LoginViewModel as LoginAction events. It
 * fills in the state and effect rendering hooks of BaseFragment. renderViewState turns the state
 * status into a request to initialize, or into disabling or enabling clicks. renderViewEffect
 * opens a web auth flow at the redirect URI of an OpenForm effect, and any other effect re-enables
 * clicks. renderUi wires the two buttons and the app-info footer through the view binding.
 */
package com.quarolia.feature_authentication.ui.login

import app.accountsetup.LoginViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import clicks.AppInfoClickListener
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_authentication.R
import com.quarolia.feature_authentication.databinding.FragmentLoginBinding
import extensions.getAppVersionName
import extensions.launchWebAuthFlow
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import login.LoginDependencies
import app.feature.security.FormEffect
import app.feature.security.LoginAction
import app.feature.security.LoginViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import base.BaseFragment
import base.viewmodel.error.BaseViewModel

class LoginFragment : BaseFragment(R.layout.fragment_login), KoinComponent {

    /**
     * Koin creates this view model on first access. Overriding the base fragment's viewModel lets
     * the base class drive the same instance.
     */
    override val viewModel: LoginViewModel by viewModel()
    private val binding: FragmentLoginBinding? by viewBinding(FragmentLoginBinding::bind)
    private val loginDependencies: LoginDependencies by inject()

    override fun renderViewState(viewState: ViewState) {
        // The cast throws ClassCastException if any other ViewState type reaches this fragment.
        viewState as LoginViewState
        when (viewState.stateStatus) {
            is StateStatus.Initial -> {
                // An Initial status only asks the view model to initialize and leaves the
                // clickable state as it is.
                viewModel.onViewEvent(LoginAction.LoginInitialize)
            }
            is StateStatus.Idle -> {
                // Clicks stay off while the status is Idle. Every status other than Initial and
                // Idle turns them back on.
                disableClicks()
            }

            else -> {
                enableClicks()
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        if (viewEffect is FormEffect.OpenForm) {
            // OpenForm leaves the clickable state unchanged. Every other effect falls through to
            // enableClicks.
            requireContext().launchWebAuthFlow(viewEffect.redirectUri)
        } else {
            enableClicks()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? ActivityHelper)?.hideToolbar()
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // binding!! throws if no view is bound when renderUi runs.
        with(binding!!) {
            val loginTokenCallback: (String) -> Unit = { tk ->
                viewModel.viewModelScope.launch {
                    // Resolves the injected login dependencies.
                    loginDependencies
                }
            }

            // buttons clicks
            firstButton.setOnClickListener { viewModel.onViewEvent(LoginAction.RegisterFormUrl()) } // lock.ActionClickListener 1 (left out)
            secondButton.setOnClickListener { viewModel.onViewEvent(LoginAction.LoginFormUrl()) } // lock.ViewClickListener 1 (left out)
            // clicks.* not in the first commit: secondTextView.setOnClickListener(ClickListener(this@LoginFragment, 0))
            // firstTextView.setOnClickListener(TextClickListener(this@LoginFragment, 0))
            // Shows the version as "v " plus the version name, for example "v 1.2.3".
            appInfo.secondTextView.text =
                String.format("v %s", requireContext().getAppVersionName())
            // The fragment and 0 are handed to AppInfoClickListener unchanged.
            appInfo.firstTextView.setOnClickListener(AppInfoClickListener(this@LoginFragment, 0))
        }
    }
}
