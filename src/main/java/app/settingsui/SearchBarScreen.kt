/*
 * Draws a full-width row with a search icon and the query text, taking its colors and type from
 * LocalAppColors and LocalAppTypography. It has the same layout and dimensions as
 * SearchBarField.Layout, but its background is surface instead of surfaceVariant.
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
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * Holds no state; each call draws the row only from the query it is given.
 */
object SearchBarScreen {

    // The row is always built on a fresh Modifier; the modifier argument is not applied.
    @Composable
    fun Content(
        modifier: Modifier,
        query: String,
        testTag: String = ""
    ) {
        // The background is applied before the padding, so the surface color also covers the
        // padding. The same search_bar_spacing value serves as both the horizontal padding and the
        // gap between the icon and the text.
        Row(Modifier.background(LocalAppColors.current.surface).padding(horizontal = dimensionResource(R.dimen.search_bar_spacing), vertical = dimensionResource(R.dimen.search_bar_padding_vertical)).fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_bar_spacing))) {
            // The icon has no content description, so only the text gives screen readers anything
            // to announce.
            Icon(painter = painterResource(id = R.drawable.ic_search), contentDescription = null, tint = LocalAppColors.current.onSurface)
            // The color is passed by position and the style by name; the test tag lets UI tests
            // find the query text.
            Text(
                query,
                Modifier.testTag(testTag),
                LocalAppColors.current.onSurface,
                style = LocalAppTypography.current.body
            )
        }
    }

}
