/*
 * Drives the login screen from LoginAction events. A screen-open event only sends analytics. Login
 * and registration invalidate the token, fetch a form URL for the event's preferredFlow, mark the
 * state FetchedFormUrl and emit an OpenForm effect with the URL's redirectUri. onError replaces
 * the state with a Failure.
 */
package app.accountsetup

import app.feature.security.FormEffect
import app.feature.security.FormUrlState
import app.feature.security.LoginAction
import app.feature.security.LoginViewState
import mvi.StateStatus
import base.viewmodel.error.BaseViewModel
import com.quarolia.domain.usecase.analytics.onboarding.SendLoginScreenEventUseCase
import com.quarolia.domain.usecase.token.GetFormUrlUseCase
import com.quarolia.domain.usecase.token.InvalidateTokenUseCase

/**
 * Only getFormUrl must be supplied; the analytics and token-invalidation use cases default to new
 * instances.
 */
class LoginViewModel(
    private val getFormUrl: GetFormUrlUseCase,
    private val sendLoginScreenEvent: SendLoginScreenEventUseCase = SendLoginScreenEventUseCase(),
    private val invalidateToken: InvalidateTokenUseCase = InvalidateTokenUseCase(),
) : BaseViewModel<LoginViewState, LoginAction>() {

    init {
        this@LoginViewModel.setState(LoginViewState(stateStatus = StateStatus.Initial))
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        // Builds a new LoginViewState instead of copying, so every field except stateStatus goes
        // back to its default after an error.
        this@LoginViewModel.setState(state = { LoginViewState(stateStatus = StateStatus.Failure()) })
    }

    fun onViewEvent(event: LoginAction) {
        when (event) {
            is LoginAction.LoginInitialize ->
                sendLoginScreenEvent()
            is LoginAction.LoginFormUrl -> {
                // Idle is set before the coroutine is launched, so the state leaves Initial or
                // Failure before any network work starts.
                setState(state = { copy(stateStatus = StateStatus.Idle) })
                launchCoroutine {
                    invalidateToken()
                    val formUrl = getFormUrl(event.preferredFlow)
                    // The state becomes FetchedFormUrl before the effect is sent. If
                    // invalidateToken or getFormUrl throws, neither the state change nor OpenForm
                    // happens.
                    setState(state = { copy(stateStatus = FormUrlState.FetchedFormUrl) })
                    sendEffect(FormEffect.OpenForm(formUrl.redirectUri))
                }
            }
            is LoginAction.RegisterFormUrl -> {
                // Same steps as the login branch; only the event's own preferredFlow decides which
                // form URL is fetched.
                setState(state = { copy(stateStatus = StateStatus.Idle) })
                launchCoroutine {
                    invalidateToken()
                    val formUrl = getFormUrl(event.preferredFlow)
                    setState(state = { copy(stateStatus = FormUrlState.FetchedFormUrl) })
                    sendEffect(FormEffect.OpenForm(formUrl.redirectUri))
                }
            }
        }
    }
}
