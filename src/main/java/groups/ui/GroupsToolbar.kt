/*
 * Wraps a Material 3 TopAppBar, an API that needs an opt-in, so callers pass only a title, a
 * visibility flag and a back callback.
 */
package groups.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

/** The groups screens' top bar: [title], and a back button when [isNavigationIconVisible]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupsToolbar(title: String, isNavigationIconVisible: Boolean, onNavigationIconClick: () -> Unit) {
    // Long titles are cut to one line ending in an ellipsis, so the bar keeps its height.
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            if (isNavigationIconVisible) {
                // A null content description leaves the arrow unlabelled for accessibility
                // services, and the AutoMirrored icon flips in right-to-left layouts.
                IconButton(onClick = onNavigationIconClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
            }
        },
    )
}
