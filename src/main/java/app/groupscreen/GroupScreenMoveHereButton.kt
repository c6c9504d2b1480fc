/*
 * Composes the move-here button shown while items are being moved. When isMovingItems is false,
 * nothing is emitted. Otherwise a stateButton with small-margin padding shows the
 * button_moveItemsHere text in an IdleState that also receives canMoveHere, and a tap calls
 * onMoveHere.
 */
package app.groupscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.buttons.ActionButtons
import app.buttons.ButtonState
import app.group.GroupViewState
import com.quarolia.feature_home.R

private class GroupScreenMoveHereButton(
    private val state: GroupViewState,
    private val onMoveHere: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This uses the same unchanged-inputs skip as the top bar: changed and 0xB equal to 2
        // while the composer is skipping.
        if (changed and 0xB == 2 && composer.skipping) { composer.skipToGroupEnd(); return }
        // Returning here emits no button at all, so it takes no space outside move mode.
        if (!state.isMovingItems) return
        // The margin_small dimension is applied both horizontally and vertically, then the result
        // is passed through e_2.e.
        val buttonModifier = androidx.compose.foundation.layout.e_2.e(
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.margin_small),
                vertical = dimensionResource(R.dimen.margin_small),
            )
        )
        // The literal "groupLockersList-button-moveHere" string is handed to the button together
        // with its idle state.
        ActionButtons.stateButton(
            buttonModifier,
            "groupLockersList-button-moveHere",
            ButtonState.IdleState(
                stringResource(R.string.button_moveItemsHere),
                state.canMoveHere,
            ),
            onMoveHere,
            composer,
            48,
            0,
        )
    }
}
