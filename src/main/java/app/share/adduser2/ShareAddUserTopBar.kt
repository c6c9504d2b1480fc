/*
 * Gives a top-bar title slot that shows the text on one line in the theme's subtitle style, ending
 * with an ellipsis when too long.
 */
package app.share.adduser2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.theme.ThemeTypographyKey

fun ShareAddUserTopBar(
    title: String
): @Composable () -> Unit = {
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeTypographyKey.current.subtitle
    )
}
