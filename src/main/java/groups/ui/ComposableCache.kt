/*
 * Holds one shared button-content lambda that shows a string resource as Text, so every caller
 * reuses the same instance.
 */
package groups.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** Label of the outlined button in [GroupsScreenContent]. */
object ComposableCache {
    val composable: @Composable RowScope.() -> Unit = {
        Text(stringResource(2132017547))
    }
}
