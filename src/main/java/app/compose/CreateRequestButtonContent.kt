/*
 * Bottom-bar content for CreateRequestButton. When isLocked is true, the state button shows its
 * loading state. Otherwise it shows its idle state with a label from string resources. The button
 * is padded on both axes by one dimension resource and is given a fixed identifier string. The
 * output is skipped when the composer reports nothing changed.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.buttons.ButtonState
import app.button.stateButton

class CreateRequestButtonContent(
    val isLocked: Boolean,
    val onCreateRequestClick: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and the composer allows skipping, the output from
        // the last composition is kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(1295125885)
            // Only the idle branch reads a string resource. The choice sits inside its own
            // replaceable group so that either branch yields a stable group structure.
            val state = if (isLocked) {
                ButtonState.LoadingState()
            } else {
                ButtonState.IdleState(
                    stringResource(2132017923, composer),
                )
            }
            composer.endReplaceableGroup()

            stateButton(
                Modifier.padding(
                    horizontal = dimensionResource(2131166002, composer),
                    vertical = dimensionResource(2131166002, composer),
                ),
                "requestFilesScreen-button-createRequest",
                state,
                onCreateRequestClick,
                composer,
                48,
                0,
            )
        }
    }
}
