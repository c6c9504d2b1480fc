/*
 * Lays out the add-user screen's top row: a help title next to a search bar. The search bar's
 * input is an email search field, and its chip area is built by SearchChips. A focus requester is
 * remembered here and shared with SearchChips. Each time the query changes, focus is cleared and,
 * if the filtered list has entries, moved to the chips through that requester. The filter goes
 * only to the input field, while the query-change and submit callbacks go only to the chips.
 */
package app.share.adduser2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.selremex.ShareAddUserViewState
import app.theme.AppTheme

@Composable
internal fun ShareAddUserContent(
    modifier: Modifier,
    state: ShareAddUserViewState,
    onEmailQueryChange: (String) -> Unit,
    filter: ReceiverFilter,
    onSubmitEmail: (email: String) -> Unit,
    shared: Boolean,
) {
    // remember keeps one requester across recompositions; requestFocus below only works once
    // SearchChips has attached this requester to a focusable node.
    val requester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // The effect is keyed on state.query, so it reruns only when the query text changes. A query
    // going from "an" to "ann" reruns it, but a new filtered list with the same query does not.
    LaunchedEffect(state.query) {
        focusManager.clearFocus()
        if (state.filtered.isNotEmpty()) {
            // Moves focus to the chips; if the request does not succeed, focus stays cleared.
            requester.requestFocus()
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.screen_margin)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.space_16)),
            text = stringResource(R.string.share_add_user_help),
            style = AppTheme.typography.title,
            color = AppTheme.colors.contentPrimary
        )

        SearchBarLayout(
            leftIconVisible = false,
            input = { EmailSearchField(state, filter) },
            chips = {
                SearchChips(
                    state,
                    shared,
                    requester,
                    onEmailQueryChange,
                    onSubmitEmail
                )
            }
        )
    }
}
