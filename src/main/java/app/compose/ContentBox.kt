/*
 * Draws a circular progress indicator in the theme's accent color, centered inside a column that
 * shrinks to the size of its content.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors

/**
 * Shows a centered progress indicator
 *
 * @param modifier [Modifier] to apply to the layout
 */
@Composable
fun ContentBox(
	modifier: Modifier = Modifier,
) {
	// Width and height wrapping come after the caller's modifier, so the column takes only the
	// indicator's size within whatever bounds the caller sets.
	Column(
		modifier = modifier.wrapContentWidth().wrapContentHeight(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		CircularProgressIndicator(
			color = LocalAppColors.current.accent
		)
	}
}
