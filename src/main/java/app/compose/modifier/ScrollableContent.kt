package app.compose.modifier

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** A scrolling list's modifier: it takes the whole space its parent gives. */
fun Modifier.scrollableContent(): Modifier = fillMaxSize()
