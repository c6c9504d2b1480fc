/*
 * Builds the default palette and exposes it through a static composition local.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static local recomposes the whole subtree under a provider when its value changes. The factory
 * runs only where no provider supplies a palette.
 */
val LocalAppColors = staticCompositionLocalOf {
    createDefaultColors()
}

/**
 * iconAccent, secondaryText and primaryText are not passed here, so they take their constructor
 * defaults. isDark is fixed to true.
 */
fun createDefaultColors() = with(AppColors2) { AppColors(
    primary = primaryColor06,
    info = primaryColor01,
    background = primaryColor02,
    border = primaryColor03,
    focus = primaryColor05,
    hover = primaryColor04,
    disabled = primaryColor12,
    outline = primaryColor08,
    divider = primaryColor07,
    error = primaryColor09,
    secondary = primaryColor10,
    success = primaryColor11,
    highlight = primaryColor15,
    sheetBackground = primaryColor16,
    ripple = primaryColor18,
    overlay = primaryColor19,
    scrim = primaryColor17,
    surface = primaryColor21,
    onSurface = primaryColor22,
    tertiary = primaryColor23,
    accent = primaryColor13,
    warning = primaryColor14,
    shadow = primaryColor20,
    isDark = true
) }
