/*
 * Collects a view model's state flow and passes it, with a host for sending events, to content
 * drawn inside a Box.
 */
package screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.lifecycle.flow.ViewModelHost
import base.viewmodel.Event2
import base.viewmodel.error.BaseViewModel2
import mvi.ViewState

/** Draws [content] with the view model's current state and a host to send it events. */
@Composable
fun <S : ViewState, E : Event2> ViewModelScreen(
    viewModel: BaseViewModel2<S, E>,
    modifier: Modifier?,
    content: @Composable (ViewModelHost<E>, S) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Keyed on the view model, so recomposition keeps one host and a different view model gets a
    // new host.
    val host = remember(viewModel) { ViewModelHost(viewModel) }
    Box(modifier ?: Modifier) { content(host, state) }
}
