/*
 * Moves focus after the receivers list changes: when the list is non-empty and all valid, focus is
 * cleared if the last receiver came from input, otherwise the field is focused.
 */
package app.share.adduser2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import app.selremex.ShareAddUserViewState

@Composable
private fun FocusClearEffect(
    inputState: ShareAddUserViewState,
    controller: FocusManager,
    focusRequester: FocusRequester
) {
    // Keyed on receivers alone, so the effect re-runs only when that list changes, not when other
    // state fields change.
    LaunchedEffect(key1 = inputState.receivers) {
        if (inputState.receivers.isEmpty().not() && inputState.allReceiversValid()) {
            if (inputState.lastReceiverFromInput) {
                controller.clearFocus()
            } else {
                focusRequester.requestFocus()
            }
        }
    }
}
