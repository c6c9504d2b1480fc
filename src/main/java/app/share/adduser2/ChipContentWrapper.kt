/*
 * Restart lambda that calls SuggestionItem again with the modifier, chip, selection state and
 * click callback it captured. It ignores the `changed` value passed to invoke. It sets the lowest
 * bit of the captured flags and passes them through updateChangedFlags.
 */
package app.share.adduser2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.suggestion.Suggestion

private class ChipContentWrapper(
    val modifier: Modifier,
    val chip: Suggestion,
    val selected: Boolean,
    val onChipClick: (Suggestion) -> Unit,
    val changedFlags: Int
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // `or 1` sets bit 0 whatever the captured flags held.
        val compChanged = updateChangedFlags(changedFlags or 1)
        SuggestionItem(
            modifier = modifier,
            chip = chip,
            selected = selected,
            onChipClick = onChipClick,
            composer = composer,
            changed = compChanged
        )
    }
}
