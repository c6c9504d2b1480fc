package app.ui.groupmembers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.ActionButtons
import app.buttons.ButtonState
import app.compose.support.DimensionResource
import com.quarolia.feature_home.R

/**
 * The modifier the caller passes is not applied; padding is built here on a fresh Modifier.
 */
@Composable
internal fun AddMembersButton(
    modifier: Modifier,
    enabled: Boolean,
    showLabel: Boolean,
    onAddClick: () -> Unit,
) {
    ActionButtons.stateButton(
        modifier = Modifier.padding(
            start = DimensionResource.dimension(R.dimen.size_large),
            end = DimensionResource.dimension(R.dimen.size_large),
            bottom = DimensionResource.dimension(R.dimen.size_large),
        ),
        testTag = "groupMembersListScreen-button-addMembers",
        state = if (enabled) {
            ButtonState.Loading()
        } else {
            ButtonState.Idle(
                label = stringResource(id = R.string.general_add),
                showLabel = showLabel,
            )
        },
        onClick = onAddClick,
    )
}
