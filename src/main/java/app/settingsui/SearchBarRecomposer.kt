/*
 * Restarts SearchComponents.SearchField with the arguments captured from the earlier call. The
 * incoming flags are ignored: the stored changed value, with its lowest bit set, goes through
 * updateChangedFlags and is passed on instead.
 */
package app.settingsui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SearchBarRecomposer(
    private val modifier: Modifier,
    private val query: String,
    private val placeholder: String,
    private val isSubmit: Function1<String, Boolean>,
    private val toSubmitted: Function1<String, String>,
    private val onSubmit: Function1<String, kotlin.Unit>,
    private val onQueryChange: Function1<String, kotlin.Unit>,
    private val changed: Int
) : Function2<Composer, Int, kotlin.Unit> {
    public override operator fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = updateChangedFlags(changed or 1)
        SearchComponents.SearchField(modifier, query, placeholder, isSubmit, toSubmitted, onSubmit, onQueryChange, composer, updatedFlags)
    }
}
