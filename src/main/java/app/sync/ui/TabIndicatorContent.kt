/*
 * Draws the tab row indicator under whichever tab the shared MutableIntState points at, in the
 * theme's accent color.
 */
package app.sync.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors as LocalUiColors

internal class TabIndicatorContent(
    private val scrollState: MutableIntState
) {

    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val color = LocalUiColors.current.accent

        // Reading intValue here makes the indicator recompose when the index changes; the value
        // must be a valid index into tabPositions.
        val currentTabPosition = tabPositions[this.scrollState.intValue]

        TabRowDefaults.Indicator(
            modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTabPosition) },
            color = color
        )
    }
}
