/*
 * One stateless composable: a sized, circular box holding a single centred letter.
 */
package app.settingsui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The user's avatar: the first letter of [userEmail], upper case, on a filled circle. */
@Composable
fun UserAvatar(modifier: Modifier = Modifier, userEmail: String, size: Dp = 32.dp) {
    // size is applied before background, so the circle fills exactly size by size. The colour is
    // fixed here, not taken from the theme.
    Box(
        modifier.size(size).background(Color(0xFF1565C0), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // For an empty e-mail, take(1) gives an empty string, so the circle shows no letter and
        // does not throw.
        Text(userEmail.take(1).uppercase(), color = Color.White)
    }
}
