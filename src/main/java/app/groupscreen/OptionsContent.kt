/*
 * Builds the options popup content as a composable lambda rather than a composable function, so
 * renderOptions can pass its result straight to Popup. The lambda draws a shadowed,
 * surface-coloured box holding a lazily laid-out list, with one renderOption row per entry, each
 * marked enabled and all wired to the same onSelect.
 */
package app.groupscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.quarolia.domain.model.locker.ContentType

internal fun OptionsContent(options: List<Triple<String, String, ContentType?>>,
                            onSelect: (Triple<String, String, ContentType?>) -> Unit) =
    @Composable {
        Box(
            modifier = Modifier
                .shadow(12.dp, RoundedCornerShape(10.dp))
                .background(
                    color = LocalAppColors.current.surface,
                    shape = RectangleShape
                )
        ) {
            LazyColumn {
                // One item is added per entry without a key, so rows are tracked by their
                // position; an empty list gives an empty column.
                options.forEach { option ->
                    item {
                        renderOption(
                            option = option,
                            enabled = true,
                            onSelect = onSelect
                        )
                    }
                }
            }
        }
    }
