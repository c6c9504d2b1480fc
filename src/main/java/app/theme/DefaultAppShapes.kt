/*
 * Provides the default AppShapes where no provider supplies one.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppShapes = staticCompositionLocalOf { AppShapes() }
