/*
 * Restart lambda that calls SuggestionList again with the list, title text, enabled state and
 * change callback it captured. The `changed` argument of invoke is unused. The captured flags get
 * their lowest bit set and pass through updateChangedFlags before use.
 */
package app.share.adduser2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.suggestion.Suggestion
import kotlinx.collections.immutable.ImmutableList

private class ChipListContent(
    val items: ImmutableList<Suggestion>,
    val text: String,
    val enabled: Boolean,
    val onChange: (Suggestion) -> Unit,
    val changedFlags: Int
): (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // For example, captured flags 6 become 7 before updateChangedFlags.
        val compChanged = updateChangedFlags(changedFlags or 1)
        SuggestionList(
            items = items,
            text = text,
            enabled = enabled,
            onChange = onChange,
            composer = composer,
            changed = compChanged
        )
    }
}
