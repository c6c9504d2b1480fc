/*
 * Draws a stateless, full-width search row: a search icon, then the query string, colored and
 * styled from LocalThemeColors and LocalThemeTypography. It holds no state, so callers must pass
 * the current query on every composition for the row to change.
 */
package app.settingsui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.R
import app.theme.LocalThemeColors
import app.theme.LocalThemeTypography

/**
 * A stateless row that shows a search icon followed by the query text.
 */

object SearchBarField {

    // The row is always built on a fresh Modifier; the modifier argument is not applied.
    @Composable
    fun Layout(modifier: Modifier, query: String, testTag: String) {
        // The background comes before the padding, so the surfaceVariant color also fills the
        // padded area. fillMaxWidth comes last, so the row spans its parent. The horizontal
        // padding and the gap between children both use search_bar_spacing.
        Row(
            modifier = Modifier.background(color = LocalThemeColors.current.surfaceVariant).padding(horizontal = dimensionResource(R.dimen.search_bar_spacing), vertical = dimensionResource(R.dimen.search_bar_padding_vertical)).fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_bar_spacing))
        ) {
            // With a null contentDescription, accessibility services read no label for the icon;
            // its onSurface tint matches the text color.
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                tint = LocalThemeColors.current.onSurface,
            )
            // Only the text carries the test tag, so UI tests locate the shown query by testTag.
            Text(
                text = query,
                modifier = Modifier.testTag(
                    testTag
                ),
                color = LocalThemeColors.current.onSurface,
                style = LocalThemeTypography.current.body
            )
        }
    }

}
