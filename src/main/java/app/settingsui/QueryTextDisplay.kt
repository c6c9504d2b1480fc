/*
 * Shows the current value of a MutableState<String> as label-styled text in the theme's
 * onSurfaceVariant color. Because text.value is read during composition, changing the state
 * redraws this text.
 */
package app.settingsui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import app.theme.LocalThemeTypography

internal class QueryTextDisplay(
    private val text: MutableState<String>
) : Function2<Composer, Int, kotlin.Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
        // When the changed flags report nothing new and the composer may skip, the whole body is
        // skipped.
        if((changed and 11) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        }
        else {
        // IntrinsicSize.Max sizes the text to its widest content, and widthIn keeps it at least 2
        // dp wide even for an empty value.
        val modifier = Modifier.width(IntrinsicSize.Max).widthIn(min = 2.dp)
        val value = text.value
        val style = composer.consume(LocalThemeTypography).label
        val color = composer.consume(LocalThemeColors).onSurfaceVariant
        Text(value, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
        }
        return kotlin.Unit
    }
}
