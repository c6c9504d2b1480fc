package app.dialogs

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.AppTheme

/**
 * Wraps the dismissable content in the app's theme (AppTheme) so it can be set on a ComposeView.
 */
fun bottomSheetContentLambda(
    container: ViewGroup,
    composeView: ComposeView,
    content: @Composable (onDismiss: () -> Unit) -> Unit,
): @Composable () -> Unit = {
    AppTheme {
        // Dismissing here removes the view at once, without a hide animation.
        dialogContent(container, composeView, content)
    }
}
