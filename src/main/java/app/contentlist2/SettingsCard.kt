package app.contentlist2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import R.n1_2
import listing.clearFocusOnKeyboardDismiss

/**
 * Wraps the settings card content so keyboard dismissal clears focus.
 */
@Composable
fun content(modifier: Modifier = Modifier) {
    // The passed modifier is applied to the card before the focus handling.
    n1_2.a(
        modifier = modifier.clearFocusOnKeyboardDismiss(),
        content = SettingsCardContent(Modifier)
    )
}
