package app.compose.support

import androidx.annotation.DimenRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** A dimension resource as a font size. */
@Composable
fun fontSizeResource(@DimenRes id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }

/** A border of [width] dp in [color]. */
fun borderStroke(color: Color, width: Int): BorderStroke = BorderStroke(width.dp, color)
