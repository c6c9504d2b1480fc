/*
 * Runs the recovery screen where the user sets a new master password. Each event goes to process,
 * which updates one shared state object and launches coroutines that call the identity use cases.
 * Initialize loads the locally stored current user into state. UpdateMasterPassword sets Loading,
 * checks that the two entries match, then changes the password for the remote identity and, on
 * success, asks for navigation to the home screen.
 */
package recovery.viewmodel

import app.masterpassword.HomeEffect
import app.masterpassword.ResetNewMasterPasswordViewState
import app.masterpassword.UpdateMasterPasswordEvent
import app.masterpassword.UpdatedMasterPasswordStatus
import base.viewmodel.error.BaseViewModel
import mvi.StateStatus
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityChangeMasterPasswordUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import util.StringBytes

class ResetNewMasterPasswordViewModel(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val identityChangeMasterPasswordUseCase: IdentityChangeMasterPasswordUseCase =
        IdentityChangeMasterPasswordUseCase()
) : BaseViewModel<ResetNewMasterPasswordViewState, UpdateMasterPasswordEvent>() {

    init {
        // Starts with Idle status and no user, so the view has a state before any event arrives.
        state = ResetNewMasterPasswordViewState(StateStatus.Idle)
    }

    fun process(viewEvent: UpdateMasterPasswordEvent) {
        when (viewEvent) {
            is UpdateMasterPasswordEvent.Initialize -> {
                launch {
                    // The state is taken before the user is loaded and updated afterwards
                    val currentState = state
                    val currentUser = getLocalCurrentUserUseCase.invoke()
                    state = currentState.copy(currentUser = currentUser)
                }
            }

            is UpdateMasterPasswordEvent.UpdateMasterPassword -> {
                // Loading is set at once, before the coroutine starts, so progress shows while the
                // match check and the remote calls are still pending.
                state = state.copy(
                    stateStatus = StateStatus.Loading
                )
                val password = viewEvent.password
                val repeatPassword = viewEvent.repeatPassword
                val recoveryKey = viewEvent.recoveryKey

                launch {
                    // This is plain string equality, so "abc" and "abc " differ, which ends in
                    // PasswordsNotMatch without any remote call.
                    if (password != repeatPassword) {
                        state = state.copy(
                            stateStatus = StateStatus.Failure(CommonType.PasswordsNotMatch)
                        )
                    } else {
                        updateMasterPassword(password, recoveryKey)
                    }
                }
            }
        }
    }

    /**
     * A null result from getRemoteIdentityUseCase becomes ServerError. Otherwise the identity, the
     * password converted by StringBytes.toBytes and the recovery key go to the change use case.
     */
    private suspend fun updateMasterPassword(password: String, recoveryKey: String) {
        getRemoteIdentityUseCase.invoke()?.let { identity ->
            identityChangeMasterPasswordUseCase
                .invoke(
                    identity,
                    StringBytes.toBytes(password),
                    recoveryKey
                )

            // The status is set before the home effect is sent, so the state already reads as
            // updated when navigation is requested. If the change call throws, neither of these
            // lines runs.
            state = state.copy(stateStatus = UpdatedMasterPasswordStatus.UpdatedMasterPassword)

            sendEffect(HomeEffect.NavigateToHomeScreen)
        } ?: kotlin.run {
            state = state.copy(stateStatus = StateStatus.Failure(ApiType.ServerError))
        }
    }
}
