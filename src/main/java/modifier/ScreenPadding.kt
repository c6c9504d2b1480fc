package modifier

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a full screen's content clear of the status and navigation bars. */
fun Modifier.screenPadding(): Modifier = systemBarsPadding()
