/*
 * Holds the app's named colour palette, with each colour kept in its own Compose snapshot state.
 * Reassigning a colour recomposes only the composables that read it. The text and button getters
 * read that state on every access, so they follow later changes.
 */
package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class AppColors(
    primary: Color,
    info: Color,
    background: Color,
    border: Color,
    focus: Color,
    hover: Color,
    disabled: Color,
    outline: Color,
    divider: Color,
    error: Color,
    secondary: Color,
    success: Color,
    highlight: Color,
    sheetBackground: Color,
    ripple: Color,
    overlay: Color,
    scrim: Color,
    surface: Color,
    onSurface: Color,
    tertiary: Color,
    accent: Color,
    warning: Color,
    shadow: Color,
    isDark: Boolean,
    iconAccent: Color = accent,
    secondaryText: Color = primary,
    primaryText: Color = secondary,
) {
    var primary by mutableStateOf(primary)
    var info by mutableStateOf(info)
    var background by mutableStateOf(background)
    var border by mutableStateOf(border)
    var focus by mutableStateOf(focus)
    var hover by mutableStateOf(hover)
    var disabled by mutableStateOf(disabled)
    var outline by mutableStateOf(outline)
    var divider by mutableStateOf(divider)

    var error by mutableStateOf(error)
    var secondary by mutableStateOf(secondary)
    var success by mutableStateOf(success)

    var highlight by mutableStateOf(highlight)
    var sheetBackground by mutableStateOf(sheetBackground)
    var ripple by mutableStateOf(ripple)

    var overlay by mutableStateOf(overlay)
    var scrim by mutableStateOf(scrim)
    var surface by mutableStateOf(surface)
    var onSurface by mutableStateOf(onSurface)
    var tertiary by mutableStateOf(tertiary)

    var accent by mutableStateOf(accent)
    /**
     * These three are set once, at construction, from their defaults: iconAccent starts as accent,
     * secondaryText as primary and primaryText as secondary. Later writes to those source colours
     * do not carry over to them.
     */
    var iconAccent by mutableStateOf(iconAccent)
    var secondaryText by mutableStateOf(secondaryText)
    var primaryText by mutableStateOf(primaryText)
    var warning by mutableStateOf(warning)
    var shadow by mutableStateOf(shadow)

    var isDark by mutableStateOf(isDark)

    /** Text colours: the main text on the surface, and the quieter secondary text. */
    val textPrimary: Color get() = onSurface
    val textSecondary: Color get() = secondary

    /** The onboarding buttons' container, enabled and disabled. */
    val buttonContainer: Color get() = accent
    /**
     * These are getters, not stored state, so they always reflect the current accent and disabled
     * values.
     */
    val buttonContainerDisabled: Color get() = disabled
}
