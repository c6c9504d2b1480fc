/*
 * Restarts SearchBarField.Layout with the stored modifier, query and testTag. It passes the stored
 * changed value, with its lowest bit set, through updateChangedFlags.
 */
package app.settingsui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SearchBarScreenRecomposer(
    private val modifier: Modifier,
    private val query: String,
    private val testTag: String,
    private val changed: Int
) : Function2<Composer, Int, kotlin.Unit> {
    public override operator fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = updateChangedFlags(changed or 1)
        SearchBarField.Layout(modifier, query, testTag, composer, updatedFlags)
    }
}
