package app.accountsetup

import app.feature.security.LockAction
import app.feature.security.LockViewState
import app.feature.security.NavigationEffect
import app.feature.security.UserDataState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.analytics.interfaces.UnlockType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.ErrorType
import com.quarolia.domain.errors.UnlockException
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.model.user.CurrentUserService
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.usecase.analytics.businesspanel.SendUserStatusEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMasterPassUnlockFailEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMasterPassUnlockSuccessEventUseCase
import com.quarolia.domain.usecase.analytics.filemanagement.SendMasterPasswordEntryScreenEventUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityUnlockUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import com.quarolia.domain.usecase.identity.VerifyPritaRixUseCase
import com.quarolia.domain.usecase.lockers.OptionItemFieldsRecoveryUseCase
import com.quarolia.domain.usecase.migration.MigrationCheckUseCase
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.settings.AllowBiometricUseCase
import com.quarolia.domain.usecase.settings.IsBiometricEnabledUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserServices

class UnlockViewModel(
    private val getLocalCurrentUser: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val getRemoteIdentity: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val identityUnlock: IdentityUnlockUseCase = IdentityUnlockUseCase(),
    private val sendMasterPassUnlockFail: SendMasterPassUnlockFailEventUseCase = SendMasterPassUnlockFailEventUseCase(),
    private val sendMasterPasswordEntryScreen: SendMasterPasswordEntryScreenEventUseCase = SendMasterPasswordEntryScreenEventUseCase(),
    private val sendMasterPassUnlockSuccess: SendMasterPassUnlockSuccessEventUseCase = SendMasterPassUnlockSuccessEventUseCase(),
    private val isBiometricEnabled: IsBiometricEnabledUseCase,
    private val allowBiometric: AllowBiometricUseCase,
    private val sendUserStatusEvent: SendUserStatusEventUseCase = SendUserStatusEventUseCase(),
    private val verifyPritaRix: VerifyPritaRixUseCase = VerifyPritaRixUseCase(),
    private val optionItemFieldsRecovery: OptionItemFieldsRecoveryUseCase = OptionItemFieldsRecoveryUseCase(),
    private val migrationCheck: MigrationCheckUseCase = MigrationCheckUseCase(),
    private val getCurrentUserServices: GetRemoteCurrentUserServices = GetRemoteCurrentUserServices(),
    private val checkPremiumUser: CheckPremiumUserUseCase,
    private val logger: LogHelper,
    private val settingsRepository: SettingsRepository,
    private val identityValidatePassword: IdentityValidatePasswordUseCase,
) : BaseViewModel<LockViewState, LockAction>() {

    // The flag starts false.
    private var isPending: Boolean = false
    // Cleared again in init, so nothing survives from an earlier construction.
    private var services: List<CurrentUserService>? = null

    init {
        // The screen starts in Initial and moves to Idle only when LockInitialize arrives.
        setState(
            LockViewState(stateStatus = StateStatus.Initial),
        )
        services = null
    }

    // Every failure shows the generic unlock error first. An UnlockException is only reported as a
    // failed-unlock analytics event, while any other error also goes to the base handler.
    override fun onError(error: Throwable) {
        showError(CommonType.UnlockError)
        if (error is UnlockException) {
            onViewEvent(LockAction.TrackUnlockFail)
        } else {
            super.onError(error)
        }
    }

    private fun showError(type: ErrorType) {
        setState(state = { copy(stateStatus = StateStatus.Failure(type = type)) })
    }

    fun onViewEvent(event: LockAction) {
        when (event) {
            is LockAction.LockInitialize -> {
                // The entry-screen analytics event is sent before the state changes, once per
                // LockInitialize.
                sendMasterPasswordEntryScreen()
                setState(state = { copy(stateStatus = StateStatus.Idle) })
                launchCoroutine(
                    CurrentUserAndIdentityCoroutine(this, null),
                )
                // The migration check is flagged on every initialize, so repeated LockInitialize
                // events set it again.
                migrationCheck.needToCheck(true)
                // The message connection starts right after the user and identity load is
                // launched, without waiting for that coroutine to finish.
                sendEffect(NavigationEffect.StartMessageConnection)
            }
            is LockAction.Unlock ->
                launchCoroutine(
                    AsyncUnlockCoroutine(
                        this,
                        null,
                        isFromBiometric = event.isFromBiometric,
                        masterPass = event.password,
                    ),
                )
            is LockAction.RefreshPausedBiometrics ->
                sendEffect(NavigationEffect.ShowAccountVerification)
            is LockAction.Logout ->
                logger.clean()
            is LockAction.DisableFingerprint -> {
                // The stored preference is cleared first and the view state second, so the toggle
                // on screen never shows enabled after the setting is off.
                allowBiometric(isAllowed = false)
                setState(state = { copy(isBiometricEnabled = false) })
            }
            is LockAction.TrackUnlockSuccess ->
                sendMasterPassUnlockSuccess(
                    unlockType = UnlockType.FINGERPRINT,
                )
            is LockAction.TrackUnlockFail ->
                sendMasterPassUnlockFail()
        }
    }

    // The user may be null. A null user, or a missing or empty invite list, leads to the lockers
    // screen.
    private fun onUserUpdated(user: CurrentUser?) {
        // The state is set to Unlocked before the navigation effect is sent, so the screen is
        // already unlocked when it navigates.
        setState(state = { copy(stateStatus = UserDataState.Unlocked) })
        val nextEvent =
            if (user?.organizationInvites?.isNotEmpty() == true) {
                NavigationEffect.NavigateToOrganizationInvitationScreen
            } else {
                NavigationEffect.NavigateToLockersScreen
            }
        sendEffect(nextEvent)
    }
}
