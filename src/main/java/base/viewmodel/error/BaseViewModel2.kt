/*
 * Base class for screen view models that holds the screen state as a StateFlow and sends one-off
 * view effects through a SharedFlow. Subclasses start work with launchOn, which adds a shared
 * exception handler to every coroutine it launches. When such a coroutine fails, the handler logs
 * the error and turns known error types into ShowError or SessionExpired effects. A
 * too-many-requests failure is instead passed to an analytics use case. Incoming intents from the
 * screen all go through handleIntent.
 */
package base.viewmodel.error

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.viewmodel.Event2
import mvi.ViewEffect
import mvi.ViewState
import com.quarolia.domain.errors.ApiException
import com.quarolia.domain.errors.ApiType
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.errors.NetworkConnectionException
import com.quarolia.domain.errors.ServerErrorException
import com.quarolia.domain.errors.TooManyRequestException
import com.quarolia.domain.errors.UnauthorizedException
import com.quarolia.domain.errors.UnknownError
import com.quarolia.domain.interfaces.logs.ErrorMonitor
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.usecase.analytics.general.SendTooManyRequestEventUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class BaseViewModel2<S : ViewState, I : Event2>(initialState: S) : ViewModel(),
    KoinComponent {

    /**
     * Called only for TooManyRequestException, with the failing request URL; no view effect is
     * emitted in that case.
     */
    private val useCase: SendTooManyRequestEventUseCase by inject()

    private val logHelper: LogHelper by inject()

    private val errorMonitor: ErrorMonitor by inject()

    // Logs uncaught coroutine failures and maps them to view effects
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Launches a new coroutine in viewModelScope because emitting to intents is a suspend
        // call. The specific exception types are checked before the generic ApiException branch.
        // An ApiException with code 401 becomes SessionExpired. One with code 500 falls through to
        // handleError and shows UnknownError.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logHelper.e("Error: $exception ${exception.stackTraceToString()}")
            viewModelScope.launch {
                when (exception) {
                    is NetworkConnectionException -> {
                        intents.emit(
                            ViewEffect.ShowError(CommonType.NetworkError),
                        )
                    }
                    is ServerErrorException -> {
                        intents.emit(
                            ViewEffect.ShowError(ApiType.ServerError),
                        )
                    }
                    is UnauthorizedException -> {
                        intents.emit(
                            ViewEffect.ShowError(ApiType.Unauthorized),
                        )
                    }
                    is TooManyRequestException -> {
                        useCase.invoke(exception.requestUrl)
                    }
                    else -> {
                        if (exception is ApiException) {
                            when {
                                exception.code == 401 -> intents.emit(
                                    ViewEffect.SessionExpired,
                                )
                                else -> handleError(exception)
                            }
                        } else {
                            handleError(exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * The message goes to the error monitor only when it is non-null, but the UnknownError effect
     * is emitted either way.
     */
    private suspend fun handleError(e: Throwable) {
        e.message?.let { errorMonitor.notify(it) }
        intents.emit(
            ViewEffect.ShowError(UnknownError),
        )
    }

    @PublishedApi internal val mutableState = MutableStateFlow(initialState)
    val state = mutableState.asStateFlow()
    /**
     * With 8192 extra slots and DROP_OLDEST, emit never suspends; a slow collector loses the
     * oldest effects first. Since replay is zero, effects emitted while nothing collects are lost.
     */
    internal val intents = MutableSharedFlow<ViewEffect>(
        extraBufferCapacity = 8192,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val intentFlow = intents.asSharedFlow()

    fun getState(): S = state.value

    /** Sets the state made from the current one by [block]. */
    inline fun updateState(block: S.() -> S) {
        mutableState.value = mutableState.value.block()
    }

    /**
     * Does nothing by default; subclasses override it to handle the screen's intents.
     */
    open fun handleIntent(viewIntent: I) = Unit

    /** The same intent entry under the names some screens call it by. */
    open fun process(viewIntent: I) = handleIntent(viewIntent)

    open fun handleViewIntent(viewIntent: I) = handleIntent(viewIntent)

    /**
     * The handler is added last, so it replaces any CoroutineExceptionHandler passed in context.
     */
    fun launchOn(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ) =
        viewModelScope.launch(context = context + exceptionHandler, block = block)

    fun launchOnViewModelScope(block: suspend CoroutineScope.() -> Unit) = launchOn(block = block)
}
