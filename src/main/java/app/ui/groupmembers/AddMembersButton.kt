/*
 * Renders the add-members action as a state button with large padding on the start, end and bottom
 * edges, choosing between a loading state and an idle state titled with the general add string,
 * and passing taps straight to onAddClick.
 */
package app.ui.groupmembers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import app.buttons.stateButton
import app.buttons.ButtonState
import com.quarolia.feature_home.R

@Composable
internal fun AddMembersButton(
    modifier: Modifier,
    enabled: Boolean,
    showLabel: Boolean,
    onAddClick: () -> Unit,
) {
    stateButton(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.size_large),
            end = dimensionResource(R.dimen.size_large),
            bottom = dimensionResource(R.dimen.size_large),
        ),
        text = "groupMembersListScreen-button-addMembers",
        state = if (enabled) {
            ButtonState.LoadingState()
        } else {
            // The title is resolved from resources during composition, so it follows the current
            // locale and configuration.
            ButtonState.IdleState(
                title = stringResource(id = R.string.general_add),
                isEnabled = showLabel,
            )
        },
        onClick = onAddClick,
    )
}
