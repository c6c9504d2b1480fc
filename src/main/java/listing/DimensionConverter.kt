/*
 * Converts a dimension resource into a font size during composition.
 */
package listing

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal object DimensionConverter {
    @Composable
    fun dimenToSp(id: Int): TextUnit {
        val context = LocalContext.current
        val density = LocalDensity.current.density

        // getDimension returns pixels, so dividing by density gives the value used as sp; for
        // example, 32 px at density 2.0 gives 16.sp.
        val sp = context.resources.getDimension(id) / density
        return sp.sp
    }
}
