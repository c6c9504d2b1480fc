/*
 * Drives a settings screen: renderUi wires static rows and click handlers, each user interaction
 * is forwarded to the fragment's view model as a SettingsAction, and renderViewState redraws the
 * switches, account block and auto-lock row from each SettingsViewState. One-off SettingsEffects
 * open a browser for multi-factor setup, pick which password or biometric dialog to show, clear
 * the biometric manager, or toggle the window's secure flag. Loading is driven by state: an Idle
 * status makes renderViewState send LoadSettings, and content fades in only once settings are
 * non-null. Results come back through a fragment result for the auto-lock timer, the
 * activity-provided view model's event stream, and an activity-result launcher for biometric
 * enrollment.
 */
package com.quarolia.feature_settings.view

import accountactions.AccountItemClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import base.BaseFragment
import biometric.enrollBiometricIntent
import callbacks.EnrollResultCallback
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.SettingsNavigation
import com.quarolia.domain.interfaces.screencapture.ScreenCaptureManager
import com.quarolia.feature_settings.databinding.FragmentSettingsBinding
import app.settings2.AutoLockStatus
import app.settings2.SettingsAction
import app.settings2.SettingsEffect
import app.settings2.SettingsViewState
import dialogs.showEnrollBiometricDialog
import com.quarolia.base.flow.collectWhenStarted
import flows.asFlow
import hintactions.BiometricHintAction
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import org.koin.core.parameter.parametersOf
import planactions.ChangePlanClickAction
import securityactions.SecuritySettingsAction
import settingsview.BiometricEncryptPassAction
import settingsview.BiometricPromptAction
import settingsview.DispatchEventAction
import settingsview.DispatchFlagEventAction
import settingsview.OnBooleanSettingChanged
import settingsview.NavigateToAutoLockAction
import settingsview.OnSettingSelectedAction
import settingsview.OpenTermsAction
import settingsview.bindSettingsText
import app.locker.action.LockersEvent
import shared.OperationsSharedViewModel
import switches.InfoClickListener
import app.settingsui.SwitchClickListener
import utils.isBiometricEnable
import utils.navigateToLogs
import actions.openUrl
import fragmentext.setupToolbar
import utils.showDialog
import extensions.getAppVersionName
import viewbinding.viewBinding
import viewext.fadeIn
import viewext.fadeOut
import app.settings.SettingsViewModel
import com.quarolia.feature_search.ui.ActionWrapper
import java.util.concurrent.TimeUnit

class SettingsFragment : BaseFragment(2131558490) {
    /**
     * Fragment-scoped view model; LazyThreadSafetyMode.NONE does no locking, so this must only be
     * first read on one thread, the main thread here.
     */
    override val viewModel: SettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SecondaryViewModelProvider(this, null, FragmentProvider(this), null, null),
    )
    /**
     * Obtained through an activity-based provider rather than the fragment one, and only its
     * events stream is read, in onViewCreated.
     */
    private val userSettingsViewModel: OperationsSharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SettingsViewModelProvider(this, null, ActivityProvider(this), null, null),
    )
    val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * The fragment is passed as a Koin parameter, so the manager is built for this fragment
     * instance on first use.
     */
    private val screenCaptureManager: ScreenCaptureManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ScreenCaptureManagerProvider(this, null) { parametersOf(this) },
    )
    val biometricManager: AndroidBiometricManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        BiometricManagerProvider(this, null, null),
    )
    private val logHelper: LogHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LogHelperProvider(this, null, null),
    )
    val navigation: SettingsNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SettingsNavigationProvider(this, null, null),
    )
    val extraDependency by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DashboardLinkUrlUseCaseProvider(this, null, null),
    )
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; it is launched only from the enrollment path in renderViewEffect
     * and its result goes to EnrollResultCallback.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EnrollResultCallback(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.toolbar,
            getString(2132017983),
            2131231055,
        )
        // The timer arrives as a Long under TIMER_ARG; if the sender omits it, Bundle.getLong
        // yields 0 and a zero timer is still sent to the view model.
        setFragmentResultListener(AUTO_LOCK_RESULT) { _, bundle ->
            viewModel.onViewEvent(SettingsAction.ChangeAutoLockTimer(bundle.getLong(TIMER_ARG)))
        }
        // getContentIfNotHandled consumes the event, so the refresh and navigation run only for
        // the first collector that reads it; a null event or any other event type is ignored.
        collectWhenStarted(this, userSettingsViewModel.events.asFlow()) { event ->
            if (event?.getContentIfNotHandled() is LockersEvent.NavigateToSubscriptions) {
                // The refresh is queued before navigating so the settings reload when the user
                // comes back from the plans screen.
                viewModel.onViewEvent(SettingsAction.RefreshAction)
                navigation.navigateToSubscriptionPlans()
            }
        }
    }

    /**
     * Runs the one-time wiring; each switch passes its clicked View inside the action, and the
     * checked states themselves are set later from state in renderViewState.
     */
    override fun renderUi(savedInstanceState: Bundle?) = with(binding) {
        logHelper.i(LOG_SETTINGS)
        with(extraSwitch) {
            setOnClickListener { viewModel.onViewEvent(SettingsAction.StartBiometric(it)) }
        }
        with(switchFour) {
            setOnClickListener { viewModel.onViewEvent(SettingsAction.SendUsageData(it)) }
        }
        with(switchOne) {
            setOnClickListener { viewModel.onViewEvent(SettingsAction.AllowMobileNetwork(it)) }
        }
        with(switchThree) {
            setOnClickListener { viewModel.onViewEvent(SettingsAction.EnableMFA(it)) }
        }
        with(switchTwo) {
            setOnClickListener { viewModel.onViewEvent(SettingsAction.AllowScreenCapture(it)) }
        }
        with(userInfo) {
            root.setOnClickListener(AccountItemClickListener(this@SettingsFragment))
            button.setOnClickListener(ChangePlanClickAction(this@SettingsFragment))
        }
        with(itemShareFeedback) {
            // The subtitle string goes on the button and the title on the label, not the other way
            // round.
            val title = getString(2132018000)
            val subtitle = getString(2132017994)
            button.text = subtitle
            button.setOnClickListener {
                navigation.navigateToAppRateFeedbackDialog()
            }
            label.text = title
        }
        with(itemHelp) {
            bindSettingsText(
                getString(2132017556),
                onClicked = {
                    val url = "https://help.example/hc/en-us"
                    requireContext().openUrl(url)
                },
            )
        }
        // The version row is bound here and bound again on every default-status render at the end
        // of renderViewState.
        with(itemVersion) {
            val text = rootLayout.context.getString(2132017779)
            val versionName = requireContext().getAppVersionName()
            bindSettingsText(text, versionName)
        }
        with(itemLogs) {
            bindSettingsText(
                label = rootLayout.context.getString(2132017420),
                iconRes = 2131231066,
                onClicked = {
                    navigateToLogs("settings")
                },
            )
        }
        val navController = findNavController()
        requireContext()
        // The title text opens the same account listener as the user info row, but renderViewState
        // hides it for organization accounts.
        titleText.setOnClickListener(AccountItemClickListener(this@SettingsFragment))
    }

    /**
     * Handles one-off effects; effect types not listed here fall through the when without any
     * action.
     */
    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is SettingsEffect.OpenWebBrowser -> {
                val token = viewEffect.token
                val ownerId = viewEffect.ownerId
                // MFA_SETTING ends with the token query name, so with token abc and ownerId 7 the
                // query continues abc&owner_id=7&redirect_uri= and then REDIRECT_URL.
                val url = "$MFA_SETTING$token&owner_id=$ownerId&redirect_uri=$REDIRECT_URL"
                requireContext().openUrl(url)
            }

            is SettingsEffect.ShowEnterMasterPasswordDialog -> {
                // Branches on the enum's declaration position, so reordering that enum changes
                // which dialog appears; ordinals other than 0 and 1 show nothing.
                when (viewEffect.flow.ordinal) {
                    0 -> {
                        val context = requireContext()
                        // Deferred so the master-password dialog is built only when a strong
                        // biometric can already authenticate.
                        val showPasswordDialog = {
                            val onEnabled = EnableBiometricCallback(this)
                            requireContext().showDialog(
                                OnSettingSelectedAction(this, onEnabled),
                                SettingsFragmentUncheckAction(this),
                                DispatchEventAction(this),
                            )
                        }
                        // Deferred so the launcher runs only if the user accepts the enroll dialog
                        // on API 30 and above.
                        val openEnrollSettings = {
                            activityResultLauncher.launch(enrollBiometricIntent)
                        }
                        // Without an enrolled strong biometric the user is offered to enroll one first.
                        when (BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                            // Results other than success and none-enrolled, such as missing
                            // hardware, match no branch and nothing is shown.
                            BiometricManager.BIOMETRIC_SUCCESS -> showPasswordDialog()
                            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                                // The biometric enroll settings action exists from Android 11 (R);
                                // older versions are sent to the general security settings
                                // instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    showEnrollBiometricDialog(context, ActionWrapper(openEnrollSettings))
                                } else {
                                    showEnrollBiometricDialog(context, SecuritySettingsAction(context))
                                }
                            }
                        }
                    }

                    1 -> {
                        // Reads the view model's current state rather than the effect, and a null
                        // settings object counts as biometrics disabled.
                        val biometricEnable =
                            viewModel.state.settings?.biometricEnabled ?: false
                        if (biometricEnable) {
                            requireContext().showDialog(
                                BiometricEncryptPassAction(this),
                                DispatchEventAction(this),
                            )
                        } else {
                            requireContext().showDialog(
                                BiometricPromptAction(this),
                                DispatchFlagEventAction(this),
                            )
                        }
                    }
                }
            }

            is SettingsEffect.SettingsEffectDismiss -> biometricManager.clear()

            is SettingsEffect.UpdateFlags -> {
                // The enable flag is passed straight through with the host activity, whose window
                // carries the secure flag.
                screenCaptureManager.updateWindowSecureFlag(
                    viewEffect.enable,
                    requireActivity(),
                )
            }
        }
    }

    /**
     * The cast throws for any other ViewState type; statuses other than Idle and
     * AutoLockStatusDefault leave the screen unchanged.
     */
    override fun renderViewState(viewState: ViewState) {
        viewState as SettingsViewState
        when (viewState.stateStatus) {
            is StateStatus.Idle -> viewModel.onViewEvent(SettingsAction.LoadSettings)
            is AutoLockStatus.AutoLockStatusDefault -> with(binding) {
                with(viewState.settings) {
                    // With null settings only the version row is rebound and the progress bar
                    // stays visible.
                    if (this != null) {
                        // Started before the visibility changes below so they animate together
                        // over 250 ms.
                        TransitionManager.beginDelayedTransition(
                            rootLayout,
                            AutoTransition().apply { duration = 250L },
                        )
                        progressBar.fadeOut()
                        contentLayout.fadeIn()
                        val changePlanAction = ChangePlanClickAction(this@SettingsFragment)
                        // Organization accounts hide the title and the avatar image; the
                        // change-plan button needs non-organization and non-premium, and textItem4
                        // needs non-organization and premium, so a premium personal account shows
                        // textItem4 but not the button.
                        titleText.visibility = if (isOrganization) View.GONE else View.VISIBLE
                        with(userInfo) {
                            avatar.setEmail(email, false)
                            nameText.text = email
                            if (isOrganization) {
                                imageView.fadeOut()
                            } else {
                                imageView.setImageResource(
                                    if (isPremium) {
                                        2131231163
                                    } else {
                                        2131231089
                                    },
                                )
                            }
                            button.isVisible = !isOrganization && !isPremium
                            with(textItem4) {
                                root.isVisible = !isOrganization && isPremium
                                bindSettingsText(
                                    label = root.context.getString(2132017650),
                                    onClicked = ActionWrapper(changePlanAction),
                                )
                            }
                            with(emailText) {
                                // The expiry line is shown only for premium accounts with a
                                // non-empty expiration, though its text is formatted in every
                                // case.
                                val isNotEmpty =
                                    isPremium && expiration.isNotEmpty()
                                isVisible = isNotEmpty
                                text = root.context.getString(
                                    2132017460,
                                    expiration,
                                )
                            }
                        }
                        // Checked states are pushed from state on every render, so a tap that the
                        // view model does not persist is reverted on the next state.
                        switchFour.binding.switchView.isChecked = sendAnonymousUsageData
                        switchOne.binding.switchView.isChecked = allowOperationOverMobileNetwork
                        switchThree.binding.switchView.isChecked = multiFactorAuthenticationEnabled
                        switchTwo.binding.switchView.isChecked = allowScreenCapture
                        extraSwitch.binding.switchView.isChecked = biometricEnabled
                        val context = rootLayout.context
                        // When the device check fails, extraSwitch keeps its current visibility
                        // and the click listener set in renderUi.
                        if (context.isBiometricEnable()) {
                            extraSwitch.visibility =
                                if (rootLayout.context.isBiometricEnable()) View.VISIBLE else View.GONE
                            val onSwitchClick = OnBooleanSettingChanged(this@SettingsFragment)
                            val onInfoClick = BiometricHintAction(this@SettingsFragment)
                            // True only when strong-biometric hardware exists but nothing is
                            // enrolled; other failures leave the switch usable.
                            val isNoneEnrolled = BiometricManager.from(rootLayout.context)
                                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                            // With no enrolled strong biometric the switch is locked and the info button is shown.
                            with(extraSwitch.binding) {
                                // Disabled and not clickable while nothing is enrolled, and the
                                // label switches to the second colour resource.
                                switchView.isEnabled = !isNoneEnrolled
                                switchView.isClickable = !isNoneEnrolled
                                labelText.setTextColor(
                                    if (!isNoneEnrolled) {
                                        extraSwitch.context.getColor(2131100385)
                                    } else {
                                        extraSwitch.context.getColor(2131100216)
                                    },
                                )
                                descriptionText.setTextColor(extraSwitch.context.getColor(2131100216))
                                // A null description leaves whatever text the description view
                                // already holds.
                                if (isNoneEnrolled) {
                                    extraSwitch.notEnrolledDescription?.let { descriptionText.text = it }
                                } else {
                                    extraSwitch.description?.let { descriptionText.text = it }
                                }
                                // Both listeners receive isNoneEnrolled, so their handling can
                                // differ while the switch is locked; the info button is only
                                // visible in that case.
                                switchView.setOnClickListener(SwitchClickListener(isNoneEnrolled, this, onSwitchClick))
                                infoButton.setOnClickListener(InfoClickListener(isNoneEnrolled, onInfoClick))
                                infoButton.visibility = if (!isNoneEnrolled) View.GONE else View.VISIBLE
                            }
                        }
                        val navToAutoLock = NavigateToAutoLockAction(this@SettingsFragment, this)
                        // Milliseconds are truncated to whole minutes: 300000 gives 5 and the
                        // plural string for 5, 90000 gives 1, and anything under 60000 gives 0.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(timer).toInt()
                        val resources = rootLayout.context.resources
                        // Exactly 60 minutes uses its own string instead of the plural form.
                        val timerText = if (minutes == 60) {
                            resources.getString(2132017191)
                        } else {
                            resources.getQuantityString(2131886080, minutes, minutes)
                        }
                        itemAutoLock.bindSettingsText(
                            rootLayout.context.getString(2132017210),
                            timerText,
                            onClicked = ActionWrapper(navToAutoLock),
                        )
                        // The terms and privacy rows use links carried in the loaded settings, so
                        // they are bound only once settings are non-null.
                        itemTermsConditions.bindSettingsText(
                            label = getString(2132018076),
                            onClicked = OpenTermsAction(this@SettingsFragment, termsOfServiceLink),
                        )
                        itemPrivacyPolicy.bindSettingsText(
                            label = getString(2132017872),
                            onClicked = OpenTermsAction(this@SettingsFragment, privacyPolicyLink),
                        )
                    }
                    // Runs whether or not settings are null, so the version row is filled even
                    // while loading.
                    itemVersion.bindSettingsText(
                        label = itemVersion.root.context.getString(2132017779),
                        textRes = requireContext().getAppVersionName(),
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Whichever screen sets the auto-lock fragment result must use this request key and
         * TIMER_ARG for the value.
         */
        private const val AUTO_LOCK_RESULT = "auto_lock_result"
        private const val TIMER_ARG = "timer"
        private const val LOG_SETTINGS = "Open Settings screen"
        /**
         * Ends with the token query name; renderViewEffect appends the token, owner id and
         * redirect URI to it.
         */
        private const val MFA_SETTING =
            "https://account.example/account-settings/account-security/?utm_source=sampleapp_android&utm_medium=app&utm_campaign=sampleapp_android_MFA_setting&trusted_pass_token="
        /**
         * Appended last as the redirect_uri value in the browser URL.
         */
        private const val REDIRECT_URL = "securevault://mfa_finished"
    }
}
