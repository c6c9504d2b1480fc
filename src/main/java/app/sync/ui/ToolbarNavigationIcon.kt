package app.sync.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.quarolia.feature_sync.view.ToolbarAction

/** The transfers top bar's back arrow; it hands the tap to the screen's host. */
@Composable
fun ToolbarNavigationIcon(onToolbarAction: ToolbarAction) {
    IconButton(onClick = onToolbarAction::navigateBack) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
