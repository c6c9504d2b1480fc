/*
 * Binds a finish-account-setup screen to its view model. On the main dispatcher it starts two
 * sibling coroutines. One draws view states onto the fragment's binding, and the other acts on
 * one-off effects. Each collection runs only while the lifecycle owner is at least at minState,
 * and starts again on re-entry. The outer class only switches dispatcher, the launcher forks the
 * two jobs, and each lifecycle collector feeds a FlowCollector that holds the fragment.
 */
package app.velrolix

import app.feature.security.BrowserEffect
import app.feature.security.FinishSettingAccountViewState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import browser.BrowserLauncher
import com.quarolia.feature_authentication.databinding.FragmentFinishSettingAccountBinding
import com.quarolia.feature_authentication.ui.finish_settings_account.FinishSettingAccountFragment
import views.gone
import views.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import base.viewmodel.error.BaseViewModel

class StateChangesCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: BaseViewModel,
    private val fragment: FinishSettingAccountFragment
) {

    suspend fun collectStateChanges() {
        // Main.immediate keeps binding writes on the UI thread and skips a redispatch when already
        // there. withContext waits for the children launched in its scope, so this call suspends
        // until both collections end.
        withContext(Dispatchers.Main.immediate) {
            LifecycleCollectionLauncher(lifecycleOwner, minState, flow, fragment).launchAll(this)
        }
    }

    private class LifecycleCollectionLauncher(
        private val lifecycleOwner: LifecycleOwner,
        private val minState: Lifecycle.State,
        private val flow: BaseViewModel,
        private val fragment: FinishSettingAccountFragment
    ) {

        /**
         * The two flows are launched separately so they are collected in parallel. In one
         * coroutine the second collect would only start after the first flow completed.
         */
        fun launchAll(coroutineScope: CoroutineScope) {
            coroutineScope.launch {
                LifecycleRepeatCollector(lifecycleOwner, minState, flow, fragment).collect()
            }
            coroutineScope.launch {
                LifecycleNavigationCollector(lifecycleOwner, minState, flow, fragment).collect()
            }
        }
    }

    private class LifecycleRepeatCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minState: Lifecycle.State,
        private val flow: BaseViewModel,
        private val fragment: FinishSettingAccountFragment
    ) {

        suspend fun collect() {
            // repeatOnLifecycle cancels the block when the owner drops below minState and runs it
            // anew when the owner reaches that state again, so no view is touched while below it.
            lifecycleOwner.repeatOnLifecycle(minState) {
                flow.state.collect(ContentStateCollector(fragment))
            }
        }
    }

    private class LifecycleNavigationCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minState: Lifecycle.State,
        private val flow: BaseViewModel,
        private val fragment: FinishSettingAccountFragment
    ) {

        suspend fun collect() {
            lifecycleOwner.repeatOnLifecycle(minState) {
                flow.intentFlow.collect(NavigationEventCollector(fragment))
            }
        }
    }

    private class ContentStateCollector(
        private val fragment: FinishSettingAccountFragment
    ) : FlowCollector<ViewState> {

        override suspend fun emit(value: ViewState) {
            // The state is cast to this screen's type, so any other ViewState throws here.
            val viewState = value as FinishSettingAccountViewState
            // Only Idle and Loading change the views. Any other status leaves the screen as it
            // was.
            when (viewState.stateStatus) {
                is StateStatus.Idle -> {
                    fragment.binding.emailText.text = viewState.email
                    fragment.binding.showAll()
                }

                is StateStatus.Loading -> fragment.binding.hideAll()

                else -> Unit
            }
        }

        /**
         * showAll and hideAll mirror each other, so the content views and the progress view always
         * end up in opposite visibility.
         */
        private fun FragmentFinishSettingAccountBinding.showAll() {
            screenIcon.show()
            headerText.show()
            subtitleText.show()
            createMasterPasswordButton.show()
            emailText.show()
            logoutText.show()
            progress.gone()
        }

        private fun FragmentFinishSettingAccountBinding.hideAll() {
            screenIcon.gone()
            headerText.gone()
            subtitleText.gone()
            createMasterPasswordButton.gone()
            emailText.gone()
            logoutText.gone()
            progress.show()
        }
    }

    private class NavigationEventCollector(
        private val fragment: FinishSettingAccountFragment
    ) : FlowCollector<ViewEffect> {

        override suspend fun emit(value: ViewEffect) {
            when (value) {
                is BrowserEffect.OpenWebBrowser -> {
                    BrowserLauncher.open(fragment.requireContext(), value.link)
                }

                is BrowserEffect.BrowserEffectNone -> {
                    // BrowserEffectNone leads to the splash screen. The when is a statement with
                    // no else branch, so other effects are ignored.
                    fragment.navigationLazy.value.navigateToSplash()
                }
            }
        }
    }
}
