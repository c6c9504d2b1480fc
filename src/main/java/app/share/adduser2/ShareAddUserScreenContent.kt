/*
 * Wraps ReceiverInput in a composable lambda, passing the modifier, view state, suggestions,
 * callbacks and enabled flag through unchanged; the result fits any parameter typed @Composable ()
 * -> Unit.
 */
package app.share.adduser2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selremex.ShareAddUserViewState
import app.suggestion.Suggestion
import com.quarolia.domain.model.share.Receiver

fun ShareAddUserScreenContent(
    modifier: Modifier,
    state: ShareAddUserViewState,
    suggestions: Cf.b_2<Suggestion>,
    onQueryChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onReceiverSelected: (Receiver) -> Unit,
    onStateChange: (Suggestion) -> Unit,
    enabled: Boolean
): @Composable () -> Unit = {
    ReceiverInput(
        modifier = modifier,
        state = state,
        suggestions = suggestions,
        onQueryChange = onQueryChange,
        onSubmit = onSubmit,
        onReceiverSelected = onReceiverSelected,
        onStateChange = onStateChange,
        enabled = enabled
    )
}
