package base.viewmodel.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observer.Event2
import com.quarolia.domain.errors.ApiException
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.NetworkConnectionException
import com.quarolia.domain.errors.ServerErrorException
import com.quarolia.domain.errors.UnauthorizedException
import com.quarolia.domain.errors.UnknownError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.ViewEffect
import mvi.ViewState

/**
 * Base of the screens' view models: holds the state [S] the screen renders, sends one-shot
 * [ViewEffect]s, and runs coroutines whose failures end in [onError]. [E] is the screen's event type.
 */
abstract class BaseViewModel<S : ViewState, E>(initialState: S? = null) : ViewModel() {

    /** Null until the first state is set. */
    val viewState = MutableStateFlow(initialState)

    /** The current state; set in init or passed to the constructor. */
    var state: S
        get() = viewState.value!!
        @JvmName("assignState") set(value) { viewState.value = value }

    @JvmName("currentState")
    fun getState(): S = state

    private val effects = Channel<ViewEffect>(Channel.BUFFERED)
    val effect: Flow<ViewEffect> = effects.receiveAsFlow()

    private val exceptionHandler = CoroutineExceptionHandler { _, error -> onCoroutineError(error) }

    fun setState(state: S) {
        viewState.value = state
    }

    /** Sets the state made from the current one by [state]. */
    fun setState(state: S.() -> S) {
        viewState.value = this.state.state()
    }

    /** The last effect, held for the screens that share this view model, each taken once. */
    val events = MutableStateFlow<Event2<ViewEffect>?>(null)

    fun sendEffect(effect: ViewEffect) {
        events.value = Event2(effect)
        viewModelScope.launch { effects.send(effect) }
    }

    fun postEffect(effect: ViewEffect) = sendEffect(effect)

    fun emitEffect(effect: ViewEffect) = sendEffect(effect)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(exceptionHandler, block = block)

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block)

    /** A failure in a coroutine started by [launch]. */
    open fun onCoroutineError(error: Throwable) = onUnhandledError(error)

    open fun onUnhandledError(error: Throwable) = onError(error)

    /** Turns the failure into an effect: a 401 ends the session, the rest show an error. */
    open fun onError(error: Throwable) {
        sendEffect(
            when {
                error is ApiException && error.code == 401 -> ViewEffect.SessionExpired
                error is NetworkConnectionException -> ViewEffect.ShowError(CommonType.NetworkError)
                error is ServerErrorException -> ViewEffect.ShowError(ApiType.ServerError)
                error is UnauthorizedException -> ViewEffect.ShowError(ApiType.Unauthorized)
                else -> ViewEffect.ShowError(UnknownError)
            },
        )
    }
}
