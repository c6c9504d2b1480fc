/*
 * Drives the screen that sets or replaces a recovery key by mapping each MasterPasswordEvent from
 * the view to a status change. Validate and Update start a coroutine with launch. Validate hands
 * the password and recovery code to CreateIdentityContinuation. Update rewrites the key on the
 * remote identity. Reset only sends an analytics event.
 */
package recovery.viewmodel

import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.UnlockException
import com.quarolia.domain.usecase.analytics.managesettings.SendRecoveryKeyCopyEventUseCase
import com.quarolia.domain.usecase.identity.CreateIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityChangeRecoveryKeyUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import mvi.StateStatus
import mvi.ViewEffect
import app.masterpassword.GenerateRecoveryKeyStatus
import app.masterpassword.GenerateRecoveryKeyViewState
import app.masterpassword.MasterPasswordEvent

class GenerateRecoveryKeyViewModel(
    val createIdentityUseCase: CreateIdentityUseCase = CreateIdentityUseCase(),
    private val updateRecoveryKeyUseCase: IdentityChangeRecoveryKeyUseCase = IdentityChangeRecoveryKeyUseCase(),
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase = GetLocalCurrentUserUseCase(),
    private val sendRecoveryKeyCopyEventUseCase: SendRecoveryKeyCopyEventUseCase = SendRecoveryKeyCopyEventUseCase()
) : BaseViewModel<GenerateRecoveryKeyViewState, MasterPasswordEvent>() {

    init {
        state = GenerateRecoveryKeyViewState(StateStatus.Idle)
    }

    /**
     * The failure status is set first, so it is already in place whichever branch then runs.
     */
    override fun onError(error: Throwable) {
        // Every error is shown as an unlock failure; only UnlockException also posts the effect.
        state = state.copy(StateStatus.Failure(CommonType.UnlockError))
        when (error) {
            is UnlockException -> {
                postEffect(ViewEffect.ShowUnlockError(CommonType.UnlockError))
            }
            else -> super.onError(error)
        }
    }


    fun onViewEvent(viewEvent: MasterPasswordEvent) {
        when (viewEvent) {

            is MasterPasswordEvent.Validate -> {
                // Loading is set before launch so the view shows work in progress while identity
                // creation runs in the coroutine.
                state = state.copy(StateStatus.Loading)
                launch { CreateIdentityContinuation(this@GenerateRecoveryKeyViewModel, viewEvent.password, viewEvent.recoveryCode).createIdentity() }
            }

            is MasterPasswordEvent.Update -> {
                state = state.copy(StateStatus.Loading)
                launch {
                    val remoteUser = getRemoteIdentityUseCase()
                    // Without a remote identity there are no keys or salt to work with. The update
                    // stops here with a server error instead of the unlock failure that thrown
                    // errors produce.
                    if (remoteUser == null) {
                        state = state.copy(StateStatus.Failure(ApiType.ServerError))
                        return@launch
                    }

                    // Kotlin's toByteArray uses UTF-8, so an 8-character password such as
                    // "pässword" yields 9 bytes.
                    val currentPassword = viewEvent.password.toByteArray()
                    // Only the salt of the first key is passed; first() throws if keys is empty,
                    // and then the Generated status below is never set.
                    updateRecoveryKeyUseCase(
                        remoteUser,
                        currentPassword,
                        remoteUser.keys.first().salt,
                        viewEvent.recoveryCode
                    )
                    // Reached only when the update call returns without throwing.
                    state = state.copy(GenerateRecoveryKeyStatus.Generated)
                }
            }

            is MasterPasswordEvent.Reset -> {
                // Reset neither changes the status nor starts a coroutine; it only records the
                // copy event.
                sendRecoveryKeyCopyEventUseCase()
            }
        }
    }
}
