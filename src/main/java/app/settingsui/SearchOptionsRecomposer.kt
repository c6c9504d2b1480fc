/*
 * Recomposes SearchComponents.SearchBarLayout with the captured modifier, enabled flag and both
 * content lambdas.
 */
package app.settingsui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SearchOptionsRecomposer(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val firstContent: ComposableLambda,
    private val secondContent: ComposableLambda,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, kotlin.Unit> {
    public override operator fun invoke(composer: Composer, flags: Int) {
        // The caller's flags are ignored. The stored changed value, with its lowest bit set, is
        // updated, and defaults is passed on unchanged.
        val updatedFlags = updateChangedFlags(changed or 1)
        SearchComponents.SearchBarLayout(modifier, enabled, firstContent, secondContent, composer, updatedFlags, defaults)
    }
}
