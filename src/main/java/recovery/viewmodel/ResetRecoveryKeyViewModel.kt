/*
 * Runs the recovery step where bytes entered by the user unlock the remote identity before a new
 * recovery key is generated. Default only sends an analytics event. ValidateMasterPassword sets
 * Loading, unlocks the identity, generates a key, marks the state Completed and sends a navigation
 * effect that carries the key. onError turns an UnlockException into an UnlockError status plus a
 * ShowUnlockError effect, and turns any other error into UnknownError before passing it to the
 * base class.
 */
package recovery.viewmodel

import app.masterpassword.MasterPasswordAction
import app.masterpassword.RecoveryNavigation
import app.masterpassword.ResetNewMasterPasswordStatus
import app.masterpassword.ResetRecoveryKeyViewState
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import mvi.ViewEffect
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.UnknownError
import com.quarolia.domain.errors.UnlockException
import com.quarolia.domain.usecase.analytics.managesettings.SendResetRecoveryKeyIntentEventUseCase
import com.quarolia.domain.usecase.identity.GenerateRecoveryKeyUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityUnlockUseCase

class ResetRecoveryKeyViewModel(
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val identityUnlockUseCase: IdentityUnlockUseCase = IdentityUnlockUseCase(),
    private val generateRecoveryKeyUseCase: GenerateRecoveryKeyUseCase = GenerateRecoveryKeyUseCase(),
    private val sendResetRecoveryKeyIntentEventUseCase: SendResetRecoveryKeyIntentEventUseCase = SendResetRecoveryKeyIntentEventUseCase()
) : BaseViewModel<ResetRecoveryKeyViewState, MasterPasswordAction>() {
    init {
        state = ResetRecoveryKeyViewState(StateStatus.Idle)
    }

    fun process(viewEvent: MasterPasswordAction) {
        when (viewEvent) {
            is MasterPasswordAction.Default -> {
                launch {
                    // Only the analytics event is sent here; the state is left unchanged.
                    sendResetRecoveryKeyIntentEventUseCase()
                }
            }

            is MasterPasswordAction.ValidateMasterPassword -> {
                state = state.copy(stateStatus = StateStatus.Loading)

                launch {
                    // The event's masterPassword bytes are passed unchanged, under the name
                    // recoveryKeyBytes.
                    identityValidateRecoveryKey(viewEvent.masterPassword)
                }
            }
        }
    }

    private suspend fun identityValidateRecoveryKey(recoveryKeyBytes: ByteArray) {
        getRemoteIdentityUseCase()?.let { identity ->
            identityUnlockUseCase
                .invoke(
                    identity,
                    recoveryKeyBytes
                )

            // This runs only after identityUnlockUseCase returns normally, so a failed unlock that
            // throws means no key is generated or sent.
            val recoveryKey = generateRecoveryKeyUseCase()

            state =
                state.copy(stateStatus = ResetNewMasterPasswordStatus.Completed)
            // The Completed status is set before the effect, and the new key travels only in the
            // effect, never in the state.
            sendEffect(RecoveryNavigation.GenerateRecoveryKey(recoveryKey))
        } ?: kotlin.run {
            // A missing identity gives ServerError and sends no navigation effect.
            state = state.copy(stateStatus = StateStatus.Failure(ApiType.ServerError))
        }
    }

    /**
     * An unlock failure sets both a Failure status and a one-shot ShowUnlockError effect. Any
     * other error sets UnknownError first and then still reaches the base handling through
     * super.onError.
     */
    override fun onError(error: Throwable) {
        when (error) {
            is UnlockException -> {
                state = state.copy(
                    stateStatus = StateStatus.Failure(
                        CommonType.UnlockError
                    )
                )
                sendEffect(ViewEffect.ShowUnlockError(CommonType.UnlockError))
            }

            else -> {
                state = state.copy(stateStatus = StateStatus.Failure(UnknownError))
                super.onError(error)
            }
        }
    }
}
