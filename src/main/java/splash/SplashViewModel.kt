/*
 * Decides where the splash screen sends the user. It starts in a Loading state, then on Initialize
 * or CompleteLogin runs token, identity and keychain use cases in a coroutine and sets a
 * UserStatus for the view to react to. Both events reach fetchUserIdentityOrKeychain, which reads
 * the remote user, stops early for a business owner without an organization key, and otherwise
 * picks a status from the remote identity keys and keychain. Errors that reach the two error hooks
 * set a Failure status. Login failure codes only produce an analytics message and leave the state
 * unchanged.
 */
package splash

import app.login.ConnectionState
import app.login.LoginEvent
import app.login.SplashViewState
import app.login.UserStatus
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.errors.NotFoundException
import com.quarolia.domain.usecase.analytics.b2b.B2BLoginAnalyticsUseCase
import com.quarolia.domain.usecase.analytics.onboarding.SendLoginRegisterFailEventUseCase
import com.quarolia.domain.usecase.analytics.onboarding.SendSplashScreenEventUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.keychain.GetRemoteKeychainUseCase
import com.quarolia.domain.usecase.toggle.FetchFeatureTogglesUseCase
import com.quarolia.domain.usecase.token.GetCurrentSessionTokenUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetTokenUseCase
import com.quarolia.domain.usecase.token.InvalidateTokenUseCase
import com.quarolia.domain.usecase.token.LogoutUseCase
import com.quarolia.domain.usecase.userid.IsUserIdEmptyUseCase

class SplashViewModel(
    private val getB2BLoginAnalyticsUseCase: B2BLoginAnalyticsUseCase = B2BLoginAnalyticsUseCase(),
    private val getRemoteCurrentUserUseCase: GetRemoteCurrentUserUseCase = GetRemoteCurrentUserUseCase(),
    private val getLocalIdentityUseCase: GetLocalIdentityUseCase = GetLocalIdentityUseCase(),
    private val getCurrentSessionTokenUseCase: GetCurrentSessionTokenUseCase = GetCurrentSessionTokenUseCase(),
    private val getRemoteIdentityUseCase: GetRemoteIdentityUseCase = GetRemoteIdentityUseCase(),
    private val getRemoteKeychainUseCase: GetRemoteKeychainUseCase = GetRemoteKeychainUseCase(),
    private val getTokenUseCase: GetTokenUseCase = GetTokenUseCase(),
    private val sendSplashScreenEventUseCase: SendSplashScreenEventUseCase = SendSplashScreenEventUseCase(),
    private val sendLoginRegisterFailEventUseCase: SendLoginRegisterFailEventUseCase =
        SendLoginRegisterFailEventUseCase(),
    private val invalidateTokenUseCase: InvalidateTokenUseCase = InvalidateTokenUseCase(),
    private val fetchFeatureTogglesUseCase: FetchFeatureTogglesUseCase = FetchFeatureTogglesUseCase(),
    private val isUserIdEmptyUseCase: IsUserIdEmptyUseCase = IsUserIdEmptyUseCase(),
    private val logoutUseCase: LogoutUseCase = LogoutUseCase()
) : BaseViewModel<SplashViewState, LoginEvent>() {

    init {
        // The view shows Loading until initialize or CompleteLogin sets a UserStatus.
        setState(SplashViewState(StateStatus.Loading, false))
    }

    override fun onUnhandledError(error: Throwable) {
        super.onUnhandledError(error)
        // The base handling runs first, then only the status changes to Failure and the other
        // state fields are kept.
        setState(state.copy(stateStatus = StateStatus.Failure()))
    }

    override fun onCoroutineError(error: Throwable) {
        super.onCoroutineError(error)
        setState(state.copy(stateStatus = StateStatus.Failure()))
    }

    /**
     * isFromCache is true only on the CompleteLogin path, where it allows the B2B analytics call
     * for organization users; initialize passes false.
     */
    private suspend fun fetchUserIdentityOrKeychain(isFromCache: Boolean) {
        // This is read at entry, so the later toggle fetch depends on the value before any work in
        // this method.
        val emptyUserId = isUserIdEmptyUseCase()
        val user = getRemoteCurrentUserUseCase()
        if (isFromCache && user.organizationUser != null) {
            getB2BLoginAnalyticsUseCase()
        }

        // A business owner with a null organization key ends here with EmptyOrganizationKeys, and
        // no identity or keychain lookup follows.
        if (user.isBusinessOwner && user.organizationKey == null) {
            setState(state.copy(stateStatus = UserStatus.EmptyOrganizationKeys))
            return
        }

        val identity = getRemoteIdentityUseCase()
        // The state is taken before the following suspending calls
        val currentState = state
        // A null identity and an identity with no keys are handled alike. Empty keys with no
        // remote keychain give EmptyKeychain, and empty keys with a keychain give EmptyIdentity.
        if (identity?.keys.isNullOrEmpty()) {
            val userStatus = if (getRemoteKeychainUseCase() == null) {
                UserStatus.EmptyKeychain
            } else {
                UserStatus.EmptyIdentity
            }
            setState(currentState.copy(stateStatus = userStatus))
        } else {
            val localIdentity = getLocalIdentityUseCase()
            // The connection effect is sent only when the local master key is non-empty, but the
            // logged-in status is set either way.
            if (localIdentity.masterKey.isNotEmpty()) {
                sendEffect(ConnectionState.StartMessageConnection)
            }

            // This path fetches toggles when the user id was empty at entry, while initialize
            // fetches them when it is not empty.
            if (emptyUserId) {
                fetchFeatureTogglesUseCase()
            }

            setState(currentState.copy(stateStatus = UserStatus.UserLoggedIn))
        }
    }

    fun onViewEvent(viewEvent: LoginEvent) {
        when (viewEvent) {
            is LoginEvent.Initialize -> initialize()

            is LoginEvent.CompleteLogin -> {
                launch {
                    try {
                        // The event's exchange token goes through getTokenUseCase before the
                        // remote user is looked up.
                        getTokenUseCase((viewEvent as LoginEvent.CompleteLogin).exchangeToken)
                        fetchUserIdentityOrKeychain(true)
                    } catch (error: NotFoundException) {
                        logoutUseCase()
                        initialize()
                    }
                }
            }

            is LoginEvent.LoginRegisterFailEvent -> {
                // Three listed codes get their own message, and any other code falls to the
                // generic text.
                val message = when ((viewEvent as LoginEvent.LoginRegisterFailEvent).code) {
                    "2042" -> "Oauth attempt already processed"
                    "2045" -> "OAuth attempt not found"
                    "2046" -> "NordAccount authentication error"
                    else -> "Failed to authenticate user"
                }
                sendLoginRegisterFailEventUseCase(message)
            }
        }
    }

    private fun initialize() {
        launch {
            if (!isUserIdEmptyUseCase()) {
                fetchFeatureTogglesUseCase()
            }
            sendSplashScreenEventUseCase()

            // Invalidation runs before the session token is read, so the check below sees the
            // result of it.
            invalidateTokenUseCase()
            if (getCurrentSessionTokenUseCase().isNotEmpty()) {
                fetchUserIdentityOrKeychain(false)
            } else {
                // An empty session token means not logged in, and no remote user or identity calls
                // are made.
                setState(state.copy(stateStatus = UserStatus.UserNotLoggedIn))
            }
        }
    }
}
