/*
 * Produces a button label: it reads the common_got_it string through the composer, upper-cases it
 * and passes it to Z2_2.b, leaving most other arguments at null, zero or false.
 */
package app.selremex.ui

import R.Z2_2

import kotlin.jvm.internal.Lambda

import java.util.Locale

object ButtonLabelComposable : Lambda<Unit>(3), Function3<E.E0_2, T.k, Int, Unit> {
    override fun invoke(rowScope: E.E0_2, composer: T.k, i: Int) {
        val labelComposer: T.k = composer
        // Skip recomposition when nothing changed
        if ((i and 81) == 16 && labelComposer.u()) {
            labelComposer.x()
            return
        }
        // Locale.ROOT makes the upper-casing independent of the device's default locale.
        Z2_2.b(
            D0.e_2.x(R.string.common_got_it, labelComposer).uppercase(Locale.ROOT),
            null,
            0L,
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
            null,
            labelComposer,
            0,
            0,
            131070
        )
    }
}
