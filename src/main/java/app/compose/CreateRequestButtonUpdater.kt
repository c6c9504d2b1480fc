/*
 * Restart callback that calls CreateRequestButton again with the arguments captured from the last
 * run. The changed value the runtime passes in is ignored. Instead, the stored flags are ORed with
 * 1 and passed through updateChangedFlags.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CreateRequestButtonUpdater(
    val modifier: Modifier,
    val isLocked: Boolean,
    val onCreateRequestClick: Function0<Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val nextChanged = updateChangedFlags(this.changed or 0x0001)
        CreateRequestButton(modifier, isLocked, onCreateRequestClick, composer, nextChanged)
    }
}
