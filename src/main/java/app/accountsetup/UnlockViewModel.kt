/*
 * Drives the master-password unlock screen from LockAction events. Each event maps to an analytics
 * call, a state change, a navigation effect or a coroutine. Initialization and unlocking are
 * delegated to CurrentUserAndIdentityCoroutine and AsyncUnlockCoroutine, and password checks to
 * IdentityPasswordValidator; each receives this view model. onUserUpdated ends a successful flow
 * by marking the state Unlocked and picking the next screen. Errors reported through onError
 * always become a Failure state with CommonType.UnlockError.
 */
package app.accountsetup

import app.feature.security.LockAction
import app.feature.security.LockViewState
import app.feature.security.NavigationEffect
import app.feature.security.UserDataState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import lock.IdentityPasswordValidator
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
import com.quarolia.domain.usecase.token.LogoutUseCase

/**
 * Six dependencies have no default and must be passed in: isBiometricEnabled, allowBiometric,
 * checkPremiumUser, logger, settingsRepository and identityValidatePassword. All constructor
 * parameters are public vals, so any code holding the view model can call them.
 */
class UnlockViewModel(
    val getLocalCurrentUser: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    val getRemoteIdentity: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    val identityUnlock: IdentityUnlockUseCase = IdentityUnlockUseCase(),
    val sendMasterPassUnlockFail: SendMasterPassUnlockFailEventUseCase = SendMasterPassUnlockFailEventUseCase(),
    val sendMasterPasswordEntryScreen: SendMasterPasswordEntryScreenEventUseCase = SendMasterPasswordEntryScreenEventUseCase(),
    val sendMasterPassUnlockSuccess: SendMasterPassUnlockSuccessEventUseCase = SendMasterPassUnlockSuccessEventUseCase(),
    val isBiometricEnabled: IsBiometricEnabledUseCase,
    val allowBiometric: AllowBiometricUseCase,
    val sendUserStatusEvent: SendUserStatusEventUseCase = SendUserStatusEventUseCase(),
    val verifyPritaRix: VerifyPritaRixUseCase = VerifyPritaRixUseCase(),
    val optionItemFieldsRecovery: OptionItemFieldsRecoveryUseCase = OptionItemFieldsRecoveryUseCase(),
    val migrationCheck: MigrationCheckUseCase = MigrationCheckUseCase(),
    val getCurrentUserServices: GetRemoteCurrentUserServices = GetRemoteCurrentUserServices(),
    val checkPremiumUser: CheckPremiumUserUseCase,
    val logger: LogHelper,
    val settingsRepository: SettingsRepository,
    val identityValidatePassword: IdentityValidatePasswordUseCase,
    val logoutUser: LogoutUseCase = LogoutUseCase(),
) : BaseViewModel<LockViewState, LockAction>() {

    var isPending: Boolean = false
    var services: List<CurrentUserService>? = null

    init {
        setState(
            LockViewState(stateStatus = StateStatus.Initial),
        )
        services = null
    }

    /**
     * showError runs first, so every error, unlock-related or not, leaves the state as
     * Failure(UnlockError).
     */
    override fun onError(error: Throwable) {
        showError(CommonType.UnlockError)
        // An UnlockException is only tracked as an unlock-fail analytics event and never reaches
        // super.onError. Every other error is passed on to the base handler.
        if (error is UnlockException) {
            onViewEvent(LockAction.TrackUnlockFail)
        } else {
            super.onError(error)
        }
    }

    fun showError(type: ErrorType) {
        setState(state = { copy(stateStatus = StateStatus.Failure(type = type)) })
    }

    fun onViewEvent(event: LockAction) {
        when (event) {
            is LockAction.LockInitialize -> {
                sendMasterPasswordEntryScreen()
                setState(state = { copy(stateStatus = StateStatus.Idle) })
                // Loading the current user and identity is handed to a separate coroutine object
                // that gets this view model. The migration flag and the message-connection effect
                // are issued from this branch right after the launch call.
                launchCoroutine { CurrentUserAndIdentityCoroutine(this@UnlockViewModel).run() }
                migrationCheck.needToCheck(true)
                sendEffect(NavigationEffect.StartMessageConnection)
            }
            is LockAction.Unlock ->
                launchCoroutine {
                    // The entered password travels as keyBytes, and isFromBiometric tells the
                    // unlock whether biometrics was used.
                    AsyncUnlockCoroutine(
                        this@UnlockViewModel,
                        biometricEnabled = event.isFromBiometric,
                        keyBytes = event.password,
                    ).run()
                }
            is LockAction.RefreshPausedBiometrics ->
                sendEffect(NavigationEffect.ShowAccountVerification)
            is LockAction.Logout -> {
                // Logs are cleaned synchronously, before the logout coroutine is even launched.
                logger.clean()
                // The session ends on the server and on the device before the screen leaves for login.
                launchCoroutine {
                    logoutUser()
                    // Navigation is sent only after logoutUser returns; if it throws, the screen
                    // stays where it is.
                    sendEffect(NavigationEffect.NavigateToLogin)
                }
            }
            is LockAction.ShowVerification ->
                sendEffect(NavigationEffect.NavigateToResetMasterPassword)
            is LockAction.DisableFingerprint -> {
                // The setting is written through allowBiometric and the state is updated as well,
                // so the screen reflects the change without re-reading the setting.
                allowBiometric(enable = false)
                setState(state = { copy(biometricEnabled = false) })
            }
            is LockAction.TrackUnlockSuccess ->
                sendMasterPassUnlockSuccess(
                    type = UnlockType.FINGERPRINT,
                )
            is LockAction.TrackUnlockFail ->
                sendMasterPassUnlockFail()
            else -> Unit
        }
    }

    /** Whether [password] opens the identity on screen (the verification dialog's check). */
    fun verifyMasterPassword(password: String): Boolean = IdentityPasswordValidator(this)(password)

    fun onUserUpdated(user: CurrentUser?) {
        // Unlocked is set before navigation, whichever screen comes next.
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
