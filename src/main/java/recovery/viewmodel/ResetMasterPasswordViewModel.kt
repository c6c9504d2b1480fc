/*
 * Checks a typed recovery key against the remote identity and, on success, sends the view on to
 * set a new master password. ValidateRecoveryKey sets Loading and runs the check in a coroutine.
 * The check fetches the identity, validates the key after removeSpaces, returns the status to Idle
 * and posts a navigation effect carrying the key. Start only sends two analytics events.
 */
package recovery.viewmodel

import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.InvalidKeyException
import com.quarolia.domain.usecase.analytics.managesettings.SendEnterRecoveryKeyScreenEventUseCase
import com.quarolia.domain.usecase.analytics.managesettings.SendResetMasterPassIntentEventUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityValidateRecoveryKeyUseCase
import com.quarolia.domain.util.removeSpaces
import mvi.StateStatus
import app.masterpassword.NewMasterEffect
import app.masterpassword.RecoveryKeyEvent
import app.masterpassword.ResetMasterPasswordViewState as ResetMasterPasswordViewModelState
import app.masterpassword.ResetPasswordStatus

class ResetMasterPasswordViewModel(
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val identityValidateRecoveryKeyUseCase: IdentityValidateRecoveryKeyUseCase =
        IdentityValidateRecoveryKeyUseCase(),
    private val sendResetMasterPassIntentEventUseCase: SendResetMasterPassIntentEventUseCase =
        SendResetMasterPassIntentEventUseCase(),
    private val sendEnterRecoveryKeyScreenEventUseCase: SendEnterRecoveryKeyScreenEventUseCase =
        SendEnterRecoveryKeyScreenEventUseCase()
) :
    BaseViewModel<ResetMasterPasswordViewModelState, RecoveryKeyEvent>() {

    init {
        state = ResetMasterPasswordViewModelState(StateStatus.Idle)
    }

    /**
     * Navigation is posted only after the validation use case returns normally; if it throws, the
     * effect is skipped and onError sets the status.
     */
    private suspend fun identityValidateRecoveryKey(recoveryKey: String) {
        getRemoteIdentityUseCase()?.run {
            val spacelessRecoveryCode = recoveryKey.removeSpaces()
            identityValidateRecoveryKeyUseCase(this, spacelessRecoveryCode)
            // Built from the same input as spacelessRecoveryCode, so the navigation effect carries
            // the same form of the key that was validated.
            val recoveryKeyCode = recoveryKey.removeSpaces()
            state = state.copy(ResetPasswordStatus.Idle)
            postEffect(NewMasterEffect.NavigateToNewMasterScreen(recoveryKeyCode))
        } ?: run {
            // Reached when no remote identity is returned, replacing Loading with a server error.
            state = state.copy(StateStatus.Failure(ApiType.ServerError))
        }
    }

    /**
     * Only a rejected key maps to an unlock failure here; other errors go to the base handler.
     */
    override fun onError(error: Throwable) {
        when (error) {
            is InvalidKeyException ->
                state = state.copy(StateStatus.Failure(CommonType.UnlockError))

            else -> super.onError(error)
        }
    }

    fun onViewEvent(viewEvent: RecoveryKeyEvent) {
        when (viewEvent) {
            RecoveryKeyEvent.Start -> launch {
                sendResetMasterPassIntentEventUseCase()
                sendEnterRecoveryKeyScreenEventUseCase()
            }

            is RecoveryKeyEvent.ValidateRecoveryKey -> {
                state = state.copy(StateStatus.Loading)
                launch { identityValidateRecoveryKey(viewEvent.recoveryKey) }
            }
        }
    }
}
