/*
 * Composes the sort menu's body. It gives SortSelectorScreen the current selector, the title, size
 * and date options, and a SortSelectedAction that sends the choice to the fragment's view model
 * and then calls onDismiss. The same onDismiss is also passed on directly.
 */
package app.groupscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.settingsui.SortSelectorScreen
import com.quarolia.domain.model.SortSelector
import com.quarolia.feature_home.ui.groups.group.GroupFragment

private class SortMenuContent(
    private val selector: SortSelector,
    private val fragment: GroupFragment,
) : (() -> Unit, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(onDismiss: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val sortOptions = listOf(SortSelector.TITLE, SortSelector.SIZE, SortSelector.DATE)
        // The menu's body as a composable lambda called with this composer, 1 forcing it to run.
        val body: @Composable () -> Unit = {
            SortSelectorScreen(
                selector,
                sortOptions,
                SortSelectedAction(fragment, onDismiss),
                onDismiss,
            )
        }
        // The cast lets the composable lambda run with the composer and flag that were received
        // here.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
