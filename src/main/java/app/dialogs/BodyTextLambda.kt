/*
 * Returns a composable lambda that draws DialogContent for the given state, title and message
 * inside a Surface with 6dp rounded corners and the theme's background colour.
 */
package app.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

fun bodyTextLambda(
    owner: InputDialogState,
    title: String,
    message: String,
): @Composable () -> Unit = {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = LocalAppColors.current.background,
    ) {
        DialogContent(owner, title, message)
    }
}
