/*
 * Draws an icon that is clickable only when enabled, taking parameter defaults from the bits of
 * defaultFlags. When enabled, it tags the modifier, keeps one remembered wrapper around onClick,
 * and passes it with an icon content lambda to R.Y_2.a. When disabled, it calls R.a0_2.a directly
 * with a longer modifier chain and its own color, and no click handler. A restart lambda then
 * replays the call with the resolved values.
 */
package app.buttons

public fun textIconButton(
    modifier: androidx.compose.ui.e_2,
    icon: m0.c_2,
    contentDescription: String,
    testTag: String,
    enabled: Boolean,
    color: Long,
    onClick: () -> Unit,
    composer: T.k,
    changed: Int,
    defaultFlags: Int
) {
    val composer: T.l_2 = composer.q(1988544532)
    // Each bit of defaultFlags marks a parameter that takes its default value
    val resolvedModifier: androidx.compose.ui.e_2 =
        if ((defaultFlags and 1) != 0) androidx.compose.ui.e_2.a_2.b else modifier
    // Bit 8 gives an empty tag and bit 0x10 forces enabled; for example, defaultFlags = 0x18
    // yields tag "" and enabled true.
    val resolvedTestTag: String = if ((defaultFlags and 8) != 0) "" else testTag
    val resolvedEnabled: Boolean = if ((defaultFlags and 0x10) != 0) true else enabled
    val resolvedColor: Long = if ((defaultFlags and 0x20) != 0) j0.D_2.h else color
    if (resolvedEnabled) {
        composer.f(1727882889)
        val testTagModifier: androidx.compose.ui.e_2 = z0.X0_2.a(resolvedModifier, resolvedTestTag)
        composer.f(1727882973)
        // The wrapper is rebuilt when onClick's bits in changed mark it as changed, or when they
        // are undecided and composer.J reports a difference.
        val invalid: Boolean = ((changed and 3670016 xor 1572864) > 1048576 && composer.J(onClick)) ||
            (changed and 1572864) == 1048576
        var rememberedOnClick: Any? = composer.f0()
        // Otherwise the stored wrapper is reused, so R.Y_2.a keeps getting the same lambda
        // instance.
        if (invalid || rememberedOnClick === T.k.a_2.a) {
            rememberedOnClick = { onClick() }
            composer.I0(rememberedOnClick)
        }
        @Suppress("UNCHECKED_CAST")
        val stableOnClick: () -> Unit = rememberedOnClick as () -> Unit
        composer.W(false)
        // The icon body is skipped through x() when flags and 11 equals 2 and u() is true.
        val iconContent = a0.e_2.b(composer, 890595852, { composer: T.k, flags: Int ->
            if ((flags and 11) == 2 && composer.u()) {
                composer.x()
            } else {
                R.a0_2.a(icon, contentDescription, null, resolvedColor, composer, 8, 4)
            }
        })
        R.Y_2.a(stableOnClick, testTagModifier, false, null, null, iconContent, composer, 196608, 28)
        composer.W(false)
    } else {
        composer.f(1727883210)
        // The bits of changed are shifted right by three and masked to 112, then combined with 8
        // to form the flags for this call.
        R.a0_2.a(
            icon,
            contentDescription,
            androidx.compose.foundation.layout.d_2.f(
                androidx.compose.foundation.layout.e_2.k(
                    R.c0_2.a(z0.X0_2.a(resolvedModifier, resolvedTestTag)),
                    A3.e_2.k(2131165369, composer)
                ),
                A3.e_2.k(2131166038, composer)
            ),
            D0.b_2.a(2131099782, composer),
            composer,
            changed shr 3 and 112 or 8,
            0
        )
        composer.W(false)
    }
    // Registers how to run this function again on recomposition
    val endRestartGroup: T.O0_2? = composer.Y()
    // The replay passes resolved values but the original defaultFlags, so it resolves the same
    // results again.
    if (endRestartGroup != null) {
        endRestartGroup.d = { composer: T.k, _: Int ->
            textIconButton(
                resolvedModifier,
                icon,
                contentDescription,
                resolvedTestTag,
                resolvedEnabled,
                resolvedColor,
                onClick,
                composer,
                R8.c_2.e(changed or 1),
                defaultFlags
            )
        }
    }
}
