/*
 * Pairs e with parent.c, d with the captured anchor and f with parent.d, always with 0.0f and 6.
 */
package unnamed

import X0.C_2
import X0.x_2

class AnchorConstraintBlock(
    val anchor: X0.i_2.c_2
) : Function1<X0.e_2, Unit> {

    override fun invoke(it: X0.e_2) {
        val parent = it.c
        x_2.a_2.a(it.e, parent.c, 0.0f, 6)
        C_2.a_2.a(it.d, anchor, 0.0f, 6)
        C_2.a_2.a(it.f, parent.d, 0.0f, 6)
    }
}
