/*
 * ContentItemRow attaches this with its measurer; it forwards to B_2.a.
 */
package unnamed

import E0.A_2
import X0.B_2
import X0.z_2

class TagSemanticsBlock(
    val testTagState: z_2
) : Function1<A_2, Unit> {

    override fun invoke(semantics: A_2) {
        B_2.a(semantics, testTagState)
    }
}
