/*
 * Shared composable slots for search fields: theme-tinted icon content, an empty slot and a fixed
 * placeholder label. Both icons pass a null contentDescription, so accessibility services treat
 * them as decorative.
 */
package app.searchfield

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColors
import com.quarolia.ui.R

object SearchFieldIcons {
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null
        )
    }

    val clearIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = LocalAppColors.current.secondary
        )
    }

    /**
     * Draws nothing, for slots that take composable content but should stay empty.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Placeholder text content.
     */
    val placeholderEmpty: @Composable () -> Unit = {
        Text(text = "Placeholder")
    }
}
