/*
 * Keeps two lazy-list item lambdas as singletons, because they capture no arguments.
 */
package groups.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.SectionSpacer

/** List item contents that capture nothing. */
object ItemComposables {

    val itemContent: @Composable LazyItemScope.() -> Unit = {
        GroupsListItem(null)
    }

    /**
     * fillParentMaxSize sizes the spacer to the list's viewport.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer(Modifier.fillParentMaxSize())
    }
}
