package com.quarolia.feature_home.ui

import android.content.IntentFilter
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.group.HomeAction
import com.quarolia.domain.interfaces.navigation.MyLockersNavigation
import app.home.actions.BiometricPassphraseHandler
import app.home.actions.biometricPromptCoroutine
import app.dialogs.showDialog
import androidx.compose.runtime.DisposableEffect
import feature.home.onboarding.OnboardingState
import keyboard.sharedContent
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import app.snackbar.SnackbarFactory
import base.navigation.logout
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.repository.IconsThumbnailRepository
import com.quarolia.feature_home.R
import kotlinx.coroutines.launch
import dialogs.showEnrollBiometricDialog
import mqtt.MqttUpdateReceiver
import mvi.ViewEffect
import org.koin.android.ext.android.get
import securityactions.SecuritySettingsAction
import utils.isBiometricEnable
import utils.showDialog

/** The home view model's effects on My lockers, and those of the master password check: the biometric banner and the master password it asks for; an ended session logs out; its start's thumbnails, refresh switch, special offer, NPS survey and the new user's onboarding; the rating prompt. */
fun MyLockersFragment.renderHomeEffect(effect: ViewEffect) {
    when (effect) {
        // The banner shows when asked for, where the device can do biometrics and no locker is open.
        is HomeAction.BiometricBanner -> binding.banner.root.isVisible =
            effect.isVisible && requireContext().isBiometricEnable() && operationsViewModel().state.selectedLocker == null
        // With a strong biometric enrolled the master password is asked for and checked, then kept behind the prompt; with
        // none, the device's security settings are offered first.
        HomeAction.ShowEnterMasterPasswordDialog -> {
            val context = requireContext()
            when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_SUCCESS ->
                    context.showDialog({ operationsViewModel().processViewEvent(LockerAction.BiometricPrompt(it)) }, {})
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> showEnrollBiometricDialog(context, SecuritySettingsAction(context))
            }
        }
        is LockersEvent.BiometricPrompt -> {
            binding.banner.root.isVisible = false
            if (onboardingShown) viewLifecycleOwner.lifecycleScope.launch { biometricPromptCoroutine(effect.pass) }
            else BiometricPassphraseHandler(this)(effect.pass)
        }
        // The new user's onboarding (1.13-1.16), as HomeFragment's modal over the screen, from its first step.
        HomeAction.OpenNewOnboarding -> {
            val onboarding = onboardingViewModel.value
            onboarding.process(OnboardingState.Initialization)
            requireActivity().showDialog(2131165374, true) { hide ->
                DisposableEffect(onboarding) {
                    onboardingShown = true
                    onDispose { onboardingShown = false }
                }
                sharedContent(operationsViewModel(), onboarding)(hide)
            }
        }
        // A wrong password leaves the banner, to try again.
        LockersEvent.BiometricPromptFail -> SnackbarFactory.showWithDismiss(binding.root, getString(R.string.lock_wrong_password))
        // The session ended and could not be renewed (12.8): the home screen signs the user out, as HomeFragment does.
        ViewEffect.SessionExpired -> logout()
        // Thumbnails stored since the locker opened (17.11): their rows take them from the cache, without reopening the list.
        is HomeAction.UpdateIcons -> viewLifecycleOwner.lifecycleScope.launch {
            contentAdapter.currentList.mapNotNull { it.contentItemFlow.value as? FileItem }.filter { it.id in effect.ids }
                .forEach { contentAdapter.updateItem(it.copy(filePreview = get<IconsThumbnailRepository>().getIconById(it.id))) }
        }
        // While an upload runs, pulling to refresh is off.
        is HomeAction.UpdateRefresh -> setSwipeRefreshEnabled(effect.isEnabled)
        // The special offer for a free user (14.x).
        is HomeAction.OpenSpecialOffer -> get<MyLockersNavigation>().navigateToSpecialOffer(effect.plan)
        // The NPS survey (14.9) and the rating prompt (14.7), when their checks allow them.
        HomeAction.OpenNPSFeedbackDialog -> get<MyLockersNavigation>().navigateToNPSActionSheet()
        HomeAction.OpenRatingAppDialog -> get<MyLockersNavigation>().navigateToRatingAppActionSheet()
    }
}

/** HomeFragment's live refresh (2.24): while the view is up, items changed on another device (the real-time channel's item
 *  updates) refresh the lockers through [receiver]; it is let go with the view. */
fun MyLockersFragment.listenForItemUpdates(receiver: MqttUpdateReceiver) {
    if (!receiver.isRegistered) {
        receiver.operationsSharedViewModel = operationsViewModel()
        receiver.broadcastManager = LocalBroadcastManager.getInstance(receiver.context)
        receiver.broadcastManager.registerReceiver(receiver, IntentFilter("com.quarolia.MQTT_MESSAGE_UPDATE_RECEIVED"))
        receiver.isRegistered = true
    }
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            receiver.operationsSharedViewModel = null
            receiver.broadcastManager.unregisterReceiver(receiver)
            receiver.isRegistered = false
        }
    })
}
