/*
 * Shows the member search field only when every receiver is valid and the state status is not
 * Idle; in any other case nothing is drawn. The label text switches with showLabel.
 */
package app.share.adduser2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.settingsui.SearchField
import app.selremex.ShareAddUserViewState
import mvi.StateStatus

@Composable
internal fun ColumnScope.ChipGroupInputContent(
    inputState: ShareAddUserViewState,
    showLabel: Boolean,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
    onRemove: (String) -> Unit
) {
    if (inputState.allReceiversValid() && inputState.stateStatus != StateStatus.Idle) {
        // showLabel true selects the subtitle pattern and false selects the empty pattern, so only
        // the label changes and the value does not.
        val labelRes = if (showLabel) {
            R.string.search_item_subtitle_pattern
        } else {
            R.string.search_item_empty_pattern
        }
        // Attaching the caller's focusRequester lets code outside this composable move focus into
        // the field while it is shown.
        SearchField(
            modifier = Modifier
                .testTag(tag = "shareAddUserScreen-input-member")
                .focusRequester(focusRequester = focusRequester),
            value = inputState.query,
            label = stringResource(id = labelRes),
            onValueChange = onValueChange,
            onRemove = onRemove
        )
    }
}
