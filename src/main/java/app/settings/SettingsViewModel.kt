/*
 * Keeps the settings screen's state and turns each screen action into work. Loading and most
 * toggles go to coroutine classes, which receive this view model and read its use cases and state.
 * The auto-lock timer is set directly instead. The two finalize methods complete the biometric and
 * screen-capture changes after the master password check, so the screen calls them only once that
 * check has passed.
 */
package app.settings

import app.settings2.SettingsAction
import app.settings2.SettingsEffect
import app.settings2.SettingsViewState
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.usecase.autolock.SetAutoLockTimerUseCase
import com.quarolia.domain.usecase.device.SetBiometricEnrolledUseCase
import com.quarolia.domain.usecase.device.UnsetBiometricEnrolledUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.AllowOperationMobileNetworkUseCase
import com.quarolia.domain.usecase.settings.AllowScreenCaptureUseCase
import com.quarolia.domain.usecase.settings.EnableMFAUseCase
import com.quarolia.domain.usecase.settings.SetMFAProcessStartedUseCase
import com.quarolia.domain.usecase.settings.GetUserSettingsUseCase
import com.quarolia.domain.usecase.settings.SendUsageDataUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import mvi.StateStatus

/**
 * The settings screen's view model: loads the user's settings and runs each switch through its
 * coroutine in this package (the coroutines read the use cases below by name).
 */
class SettingsViewModel(
    val getUserSettings: GetUserSettingsUseCase,
    val allowBiometric: AllowBiometricUseCase,
    val unsetBiometricEnrolled: UnsetBiometricEnrolledUseCase,
    val setBiometricEnrolled: SetBiometricEnrolledUseCase,
    private val logout: LogoutUseCase,
    val getRemoteIdentity: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    val allowScreenCapture: AllowScreenCaptureUseCase = AllowScreenCaptureUseCase(),
    val allowMobileNetwork: AllowOperationMobileNetworkUseCase = AllowOperationMobileNetworkUseCase(),
    val sendUsageData: SendUsageDataUseCase = SendUsageDataUseCase(),
    private val setAutoLockTimer: SetAutoLockTimerUseCase = SetAutoLockTimerUseCase(),
    val setMFAProcessStarted: SetMFAProcessStartedUseCase,
    val enableMFAUseCase: EnableMFAUseCase = EnableMFAUseCase(),
) : BaseViewModel<SettingsViewState, SettingsAction>(SettingsViewState(StateStatus.Idle)) {

    /**
     * Dispatches each action; most branches launch a coroutine and return at once, so the state
     * they change arrives later.
     */
    fun onViewEvent(event: SettingsAction) {
        when (event) {
            // The three load actions share one path, so a reload and a refresh both rerun the full
            // settings load.
            SettingsAction.LoadSettings, SettingsAction.ReloadSettings, SettingsAction.RefreshAction ->
                launch { LoadSettingsCoroutine(this@SettingsViewModel)() }
            // Logout runs in a launched coroutine, and nothing here changes the state after it.
            SettingsAction.LogoutAction -> launch { logout() }
            is SettingsAction.ChangeAutoLockTimer -> {
                // The timer is set synchronously, outside launch. The shown state is patched only
                // when settings have already loaded; while settings is null the copy is skipped.
                setAutoLockTimer(event.timer)
                // The screen's auto-lock row shows the new timer.
                state.settings?.let { setState(state.copy(settings = it.copy(timer = event.timer))) }
            }
            is SettingsAction.SendUsageData -> launch { SendAnonymousDataCoroutine(this@SettingsViewModel, event.enable)() }
            is SettingsAction.AllowScreenCapture -> launch { ScreenCaptureStartCoroutine(this@SettingsViewModel, event.enable)() }
            is SettingsAction.AllowMobileNetwork -> launch { AllowMobileNetworkCoroutine(this@SettingsViewModel, event.allow)() }
            is SettingsAction.StartBiometric -> launch { BiometricStartCoroutine(this@SettingsViewModel, event.enable)() }
            is SettingsAction.EnableMFA -> launch { EnableMfaCoroutine(this@SettingsViewModel, event.enable)() }
        }
    }

    /** The master password is kept behind the biometric prompt: biometric unlock is on and this device enrolled. */
    fun finalizeBiometric() = launch { BiometricFinalizeCoroutine(this@SettingsViewModel)() }

    /** The master password passed the biometric prompt: screen capture is allowed and the window's FLAG_SECURE cleared. */
    fun finalizeScreenCapture() = launch {
        // Order matters: the setting is stored first, then the state shows it, then
        // UpdateFlags(true) tells the screen to drop the window's secure flag. If settings is
        // still null, the state keeps null.
        allowScreenCapture(true)
        setState(state.copy(settings = state.settings?.copy(allowScreenCapture = true)))
        sendEffect(SettingsEffect.UpdateFlags(true))
    }
}
