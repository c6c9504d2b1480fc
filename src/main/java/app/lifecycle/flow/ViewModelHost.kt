package app.lifecycle.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import base.viewmodel.Event2
import base.viewmodel.error.BaseViewModel2
import kotlinx.coroutines.CoroutineScope
import mvi.ViewEffect

/** What a screen's content holds of its view model: sending it events and taking its effects. */
class ViewModelHost<E : Event2>(private val viewModel: BaseViewModel2<*, E>) {

    fun dispatch(event: E) = viewModel.handleIntent(event)

    /** Hands each effect the view model emits to [handler] while this stays composed. */
    @Composable
    fun ViewEffects(handler: suspend CoroutineScope.(ViewEffect) -> Unit) {
        LaunchedEffect(viewModel) {
            viewModel.intentFlow.collect { handler(this, it) }
        }
    }
}
