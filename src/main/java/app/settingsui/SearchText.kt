package app.settingsui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/** One line of [text] centred in a square of [size], its letters a third of that high. */
@Composable
fun SearchText(text: String, color: Color, size: Dp) {
    Box(Modifier.size(size), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = color,
            fontSize = with(LocalDensity.current) { (size / 3).toSp() },
            maxLines = 1,
            overflow = TextOverflow.Clip,
        )
    }
}
