package app.buttons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** A small text button labelled [text] (a spinner, taking no clicks, while [isLoading]); [contentDescription] names what it acts on. */
@Composable
fun SmallTextButton(modifier: Modifier, isLoading: Boolean, text: String, contentDescription: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier.semantics { this.contentDescription = contentDescription }, enabled = !isLoading) {
        if (isLoading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp) else Text(text)
    }
}
