/*
 * Builds a clickable row from per-parameter change bits, plus a toggle row that feeds into it.
 * Each function packs three bits per parameter into operation. When every slot reads unchanged and
 * u() is true, it skips through x(). Otherwise it calls the inner composable with remapped bits
 * and registers a restart lambda. toggleRow resolves its color from the theme, renders the label
 * as content, and calls clickableRow with subtitle as the tag.
 */
package app.buttons

import app.theme.AppColors
import app.theme.AppTypography
import app.theme.DefaultAppColors
import app.theme.ThemeTypographyKey

public fun clickableRow(
    changed: Int,
    composer: T.k,
    icon: a0.a_2,
    modifier: androidx.compose.ui.e_2,
    onClick: () -> Unit,
    label: String,
    enabled: Boolean
) {
    var operation: Int
    val composer: T.l_2 = composer.q(-450578068)
    // Slots are modifier (14), enabled (112), onClick (896), label (7168) and icon (57344). An
    // empty slot is filled by comparison: 4, 32 and so on for a difference, and 2, 16 and so on
    // for a match.
    if ((changed and 14) == 0) {
        val majorChanged: Int = if (composer.J(modifier)) 4 else 2
        operation = majorChanged or changed
    } else {
        operation = changed
    }
    if ((changed and 112) == 0) {
        val minorChanged: Int = if (composer.d(enabled)) 32 else 16
        operation = operation or minorChanged
    }
    if ((changed and 896) == 0) {
        val majorChanged: Int = if (composer.m(onClick)) 256 else 128
        operation = operation or majorChanged
    }
    if ((changed and 7168) == 0) {
        val minorChanged: Int = if (composer.J(label)) 2048 else 1024
        operation = operation or minorChanged
    }
    if ((changed and 57344) == 0) {
        val minorChanged: Int = if (composer.m(icon)) 16384 else 8192
        operation = operation or minorChanged
    }
    // 9362 is 2+16+128+1024+8192, which is the "same" code in all five masked slots.
    if ((operation and 46811) == 9362 && composer.u()) {
        composer.x()
    } else {
        // The slots are moved to the callee's layout. onClick goes from bits 7–9 to 1–3 (896 shr 6
        // = 14), enabled from 4–6 to 7–9 (112 shl 3 = 896), and icon from 13–15 to 28–30 (57344
        // shl 15 = 0x70000000).
        R.x_2.d(
            onClick,
            z0.X0_2.a(modifier, label),
            enabled,
            null,
            null,
            null,
            null,
            null,
            null,
            icon,
            composer,
            operation shr 6 and 14 or (operation shl 3 and 896) or (operation shl 15 and 0x70000000),
            504
        )
    }
    // Registers how to run this function again on recomposition
    val scopeUpdateScope: T.O0_2? = composer.Y()
    // The replay sets bit 1 of changed through R8.c_2.e.
    if (scopeUpdateScope != null) {
        scopeUpdateScope.d = { composer: T.k, _: Int ->
            clickableRow(
                R8.c_2.e(changed or 1),
                composer,
                icon,
                modifier,
                onClick,
                label,
                enabled
            )
        }
    }
}

public fun toggleRow(
    modifier: androidx.compose.ui.e_2,
    enabled: Boolean,
    label: String,
    color: Long,
    subtitle: String,
    onClick: () -> Unit,
    composer: T.k,
    changed: Int
) {
    var resolvedEnabled: Boolean = enabled
    var resolvedColor: Long = color
    var operation: Int
    val composer: T.l_2 = composer.q(1590977311)
    // The slots are modifier (14), enabled (48), label (896), color (7168), subtitle (57344) and
    // onClick (458752). The enabled and color slots are set without any comparison.
    if ((changed and 14) == 0) {
        val majorChanged: Int = if (composer.J(modifier)) 4 else 2
        operation = majorChanged or changed
    } else {
        operation = changed
    }
    operation = operation or 48
    if ((changed and 896) == 0) {
        val majorChanged: Int = if (composer.J(label)) 256 else 128
        operation = operation or majorChanged
    }
    if ((changed and 7168) == 0) {
        operation = operation or 1024
    }
    if ((changed and 57344) == 0) {
        val minorChanged: Int = if (composer.J(subtitle)) 16384 else 8192
        operation = operation or minorChanged
    }
    if ((changed and 458752) == 0) {
        val minorChanged: Int = if (composer.m(onClick)) 131072 else 65536
        operation = operation or minorChanged
    }
    // 74898 is 9362 plus 65536, which adds the "same" code for the onClick slot.
    if ((operation and 374491) == 74898 && composer.u()) {
        composer.x()
    } else {
        composer.x0()
        var rowEnabled: Boolean = true
        val rowFlags: Int
        // The passed enabled value is kept only when bit 1 of changed is set and c0() is false.
        // Otherwise, color comes from the theme's textButton and the row is enabled regardless of
        // the argument.
        if ((changed and 1) != 0 && !composer.c0()) {
            composer.x()
            // This clears the color slot, because clickableRow has no color parameter.
            rowFlags = operation and 7168.inv()
            rowEnabled = enabled
        } else {
            resolvedColor =
                ((composer.s(DefaultAppColors.defaultColors) as AppColors).textButton.value as j0.D_2).a
            rowFlags = operation and 7168.inv()
        }
        composer.X()
        val textColor: Long = resolvedColor
        // The label text is drawn in the resolved color with the subtitle2Regular style.
        val labelContent = a0.e_2.b(composer, 37618199, { _: E.E0_2, composer: T.k, flags: Int ->
            if ((flags and 81) == 16 && composer.u()) {
                composer.x()
            } else {
                val textStyle: G0.E_2 =
                    (composer.s(ThemeTypographyKey.localTypography) as AppTypography).subtitle2Regular
                R.Z2_2.b(
                    label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 0, 0, 65530
                )
            }
        })
        // Subtitle's slot (bits 13–15) shifts right by three into the label slot. onClick's slot
        // (16–18) shifts right by nine into 896. Modifier and enabled keep their slots, and the
        // icon slot is fixed at 24576.
        clickableRow(
            rowFlags shr 3 and 7168 or
                (rowFlags and 14 or 24576 or (rowFlags and 112) or (rowFlags shr 9 and 896)),
            composer,
            labelContent,
            modifier,
            onClick,
            subtitle,
            rowEnabled
        )
        resolvedEnabled = rowEnabled
    }
    // Registers how to run this function again on recomposition
    val scopeUpdateScope: T.O0_2? = composer.Y()
    if (scopeUpdateScope != null) {
        // The restart captures the enabled and color values resolved in this pass.
        val restartEnabled: Boolean = resolvedEnabled
        val restartColor: Long = resolvedColor
        scopeUpdateScope.d = { composer: T.k, _: Int ->
            toggleRow(
                modifier,
                restartEnabled,
                label,
                restartColor,
                subtitle,
                onClick,
                composer,
                R8.c_2.e(changed or 1)
            )
        }
    }
}
