package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/** Provides the app's palette and shapes to [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = remember { createDefaultColors() }
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalAppShapes provides AppShapes(),
        LocalAppTypography provides AppTypography(),
    ) { MaterialTheme(content = content) }
}

/** The current theme values, read inside [AppTheme]. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
}

/** The app's text styles; the default serves composables drawn outside [AppTheme]. */
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/** [LocalAppTypography] under the names the compiled-form composables use. */
object ThemeTypographyKey {
    val localTypography get() = LocalAppTypography
    val current: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

/** [LocalAppColors] under the name the compiled-form composables use. */
object DefaultAppColors {
    val defaultColors get() = LocalAppColors
    val current: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}
