package app.buttons

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey

public fun stateButton(
    modifier: androidx.compose.ui.e_2,
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
    composer: T.k,
    changed: Int,
    defaultFlags: Int
) {
    val composer: T.l_2 = composer.q(-78411066)
    var resolvedModifier: androidx.compose.ui.e_2 = modifier
    // Bit flags record which arguments changed since the last composition
    var flags: Int = changed
    // When the modifier takes its default, its flag is forced to "static" so it is never compared.
    if ((defaultFlags and 1) != 0) {
        flags = changed or 6
    } else if ((changed and 14) == 0) {
        flags = (if (composer.J(modifier)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        flags = flags or (if (composer.J(text)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        flags = flags or (if (composer.J(state)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        flags = flags or (if (composer.m(onClick)) 2048 else 1024)
    }
    // The whole body is skipped only when every argument is known unchanged and the composer
    // allows skipping.
    if ((flags and 5851) == 1170 && composer.u()) {
        composer.x()
    } else {
        if ((defaultFlags and 1) != 0) {
            resolvedModifier = androidx.compose.ui.e_2.a_2.b
        }
        val horizontalModifier = androidx.compose.foundation.layout.e_2.e(resolvedModifier)
        val defaultPadding: E.u0_2 = R.s_2.a
        val localAppColors = DefaultAppColors.defaultColors
        val containerBackground: Long = (composer.s(localAppColors) as AppColors).background
        val containerBorderColor: Long
        // While loading, the border takes the background color, so no border stands out behind the
        // spinner.
        if (state is ButtonState.LoadingState) {
            composer.f(-132440214)
            containerBorderColor = (composer.s(localAppColors) as AppColors).background
            composer.W(false)
        } else {
            composer.f(-132440125)
            containerBorderColor = ((composer.s(localAppColors) as AppColors).border.value as j0.D_2).a
            composer.W(false)
        }
        val buttonColors: R.r_2 = R.s_2.a(containerBackground, 0L, containerBorderColor, 0L, composer, 10)
        actionButton(
            horizontalModifier,
            onClick,
            text,
            state.isEnabled,
            null,
            buttonColors,
            null,
            null,
            a0.e_2.b(composer, 529024247, { _: E.E0_2, composer: T.k, flags: Int ->
                if ((flags and 81) == 16 && composer.u()) {
                    composer.x()
                } else if (state is ButtonState.TextState) {
                    composer.f(2041604807)
                    // Labels are always shown in upper case regardless of the given text.
                    val upperText: String = state.text.uppercase()
                    val textStyle: G0.E_2 = (composer.s(ThemeTypographyKey.localTypography) as AppTypography).buttonText
                    val color: Long =
                        ((composer.s(DefaultAppColors.defaultColors) as AppColors).divider.value as j0.D_2).a
                    R.Z2_2.b(
                        upperText, null, color, 0L, null, null, null, 0L, null, R0.h_2(R0.h_2.e), 0L, 0, false,
                        0, 0, null, textStyle, composer, 0, 0, 65018
                    )
                    composer.H()
                } else if (state is ButtonState.LoadingState) {
                    composer.f(2041605034)
                    val sizeModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.layout.e_2.k(
                        androidx.compose.ui.e_2.a_2.b,
                        A3.e_2.k(2131166003, composer)
                    )
                    R.k1_2.b(
                        sizeModifier,
                        ((composer.s(DefaultAppColors.defaultColors) as AppColors).divider.value as j0.D_2).a,
                        A3.e_2.k(2131166085, composer),
                        0L,
                        0,
                        composer,
                        0,
                        24
                    )
                    composer.H()
                } else {
                    composer.f(2041605329)
                    composer.H()
                }
            }),
            composer,
            flags shr 6 and 112 or 100663296 or (flags shl 3 and 896),
            208
        )
    }
    // Registers how to run this function again on recomposition
    val scopeUpdateScope: T.O0_2? = composer.Y()
    if (scopeUpdateScope != null) {
        // The resolved modifier is captured so a restart keeps the default chosen on this pass.
        val restartModifier: androidx.compose.ui.e_2 = resolvedModifier
        scopeUpdateScope.d = { composer: T.k, _: Int ->
            stateButton(restartModifier, text, state, onClick, composer, R8.c_2.e(changed or 1), defaultFlags)
        }
    }
}

public fun outlinedStateButton(
    modifier: androidx.compose.ui.e_2,
    color: Long,
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
    composer: T.k,
    changed: Int
) {
    val composer: T.l_2 = composer.q(360574939)
    // Modifier and color are both marked as fixed, so only text, state and onClick are compared.
    var flags: Int = changed or 6
    if ((changed and 112) == 0) {
        // This assignment starts again from changed, so it drops the bits set just above, apart
        // from the ones 22 sets again.
        flags = changed or 22
    }
    if ((changed and 896) == 0) {
        flags = flags or (if (composer.J(text)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        flags = flags or (if (composer.J(state)) 2048 else 1024)
    }
    if ((changed and 57344) == 0) {
        flags = flags or (if (composer.m(onClick)) 16384 else 8192)
    }
    var resolvedModifier: androidx.compose.ui.e_2 = modifier
    var unwrappedColor: Long = color

    if ((flags and 46811) == 9362 && composer.u()) {
        composer.x()
    } else {
        composer.x0()
        val i: Int
        // On a restart with the defaults already applied, the values kept from the previous pass
        // are reused.
        if ((changed and 1) != 0 && !composer.c0()) {
            composer.x()
            // Both branches clear the color flag bits before they are passed on.
            i = flags and 112.inv()
        } else {
            // Modifier and color always take their defaults here
            resolvedModifier = androidx.compose.ui.e_2.a_2.b
            unwrappedColor =
                ((composer.s(DefaultAppColors.defaultColors) as AppColors).disabled.value as j0.D_2).a
            i = flags and 112.inv()
        }
        composer.X()
        val innerContentPadding = androidx.compose.foundation.layout.e_2.e(resolvedModifier)
        val isEnabled: Boolean = state.isEnabled
        // The color is copied into a local so the content lambda captures the resolved value.
        val localColor: Long = unwrappedColor
        contentButton(
            i shr 9 and 112 or 24576 or (i and 896),
            composer,
            a0.e_2.b(composer, -928324024, { _: E.E0_2, composer: T.k, flags: Int ->
                if ((flags and 81) == 16 && composer.u()) {
                    composer.x()
                } else if (state is ButtonState.TextState) {
                    composer.f(-1517427881)
                    val upperText: String = state.text.uppercase()
                    val textStyle: G0.E_2 = (composer.s(ThemeTypographyKey.localTypography) as AppTypography).buttonText
                    R.Z2_2.b(
                        upperText, null, localColor, 0L, null, null, null, 0L, null, R0.h_2(R0.h_2.e), 0L, 0,
                        false, 0, 0, null, textStyle, composer, 0, 0, 65018
                    )
                    composer.H()
                } else if (state is ButtonState.LoadingState) {
                    composer.f(-1517427679)
                    val loaderModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.layout.e_2.k(
                        androidx.compose.ui.e_2.a_2.b,
                        A3.e_2.k(2131166003, composer)
                    )
                    val loaderThickness: Float = A3.e_2.k(2131166085, composer)
                    R.k1_2.b(loaderModifier, localColor, loaderThickness, 0L, 0, composer, 0, 24)
                    composer.H()
                } else {
                    composer.f(-1517427409)
                    composer.H()
                }
            }),
            innerContentPadding,
            onClick,
            text,
            isEnabled
        )
    }
    // Registers how to run this function again on recomposition
    val scopeUpdateScope: T.O0_2? = composer.Y()
    if (scopeUpdateScope != null) {
        val restartModifier: androidx.compose.ui.e_2 = resolvedModifier
        // The restart passes the resolved modifier and color, not the caller's originals.
        val restartColor: Long = unwrappedColor
        scopeUpdateScope.d = { composer: T.k, _: Int ->
            outlinedStateButton(
                restartModifier,
                restartColor,
                text,
                state,
                onClick,
                composer,
                R8.c_2.e(changed or 1)
            )
        }
    }
}
