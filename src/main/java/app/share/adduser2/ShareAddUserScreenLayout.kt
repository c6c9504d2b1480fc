/*
 * Returns a composable lambda that draws ReceiverContainer with every argument forwarded as given,
 * including the back and close callbacks, the current query and the search flag; it holds no
 * state, so each call builds a fresh lambda over the values passed in.
 */
package app.share.adduser2

import androidx.compose.runtime.Composable
import app.selremex.ShareAddUserViewState
import app.suggestion.Suggestion
import com.quarolia.domain.model.share.Receiver

fun ShareAddUserScreenLayout(
    state: ShareAddUserViewState,
    suggestions: Cf.b_2<Suggestion>,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onSubmit: (String) -> Unit,
    onReceiverSelected: (Receiver) -> Unit,
    onClose: () -> Unit,
    onStateChange: (Suggestion) -> Unit,
    query: String,
    isSearch: Boolean,
    screenModifiers: B.B_2
): @Composable () -> Unit = {
    ReceiverContainer(
        state = state,
        suggestions = suggestions,
        onBack = onBack,
        onQueryChange = onQueryChange,
        onSubmit = onSubmit,
        onReceiverSelected = onReceiverSelected,
        onClose = onClose,
        onStateChange = onStateChange,
        query = query,
        isSearch = isSearch,
        screenModifiers = screenModifiers
    )
}
