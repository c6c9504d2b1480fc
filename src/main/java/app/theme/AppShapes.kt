package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Implementation of the theme's shapes
 *
 * @param bottomSheetShape -> Bottom sheet shape definition
 * @param inputFieldShape -> Input fields shape definition
 * @param chipShape -> Chip shape definition
 */
@Immutable
data class AppShapes(
    val bottomSheetShape: Shape = RoundedCornerShape(
        topStart = 6.dp,
        topEnd = 6.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    ),
    val inputFieldShape: Shape = RoundedCornerShape(3.dp),
    val chipShape: Shape = RoundedCornerShape(4.dp),
)
