/*
 * Draws the captured text through Z2_2.b, using the title style and text colour read from
 * composition locals on each run. All the other styling arguments are left as null, zero or false.
 */
package app.groupmembers

import R.Z2_2
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.LocalAppColors
import theme.LocalTypography

/**
 * A lambda for displaying a title in a Group Members List screen.
 */
class TitleTextLambda(val text: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x0000000b != 0x00000002 || !composer.u()) {
            // These casts assume LocalTypography holds an AppTypography and LocalAppColors holds
            // an AppColors; any other type there throws ClassCastException.
            val l = (composer.s(LocalTypography) as AppTypography).titleStyle
            val color = (composer.s(LocalAppColors) as AppColors).textColor()
            Z2_2.b(
                text,
                null,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                l,
                composer,
                0,
                0,
                65530,
            )
        } else {
            composer.x()
        }
    }
}
