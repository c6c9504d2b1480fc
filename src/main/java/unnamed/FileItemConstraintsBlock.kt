/*
 * Constraint block for the first row child, which ContentItemRowContent rebuilds whenever its item
 * state changes.
 */
package unnamed

import R.S0_2
import X0.C_2
import X0.w_2
import X0.x_2
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem

class FileItemConstraintsBlock(
    val itemState: T.u1_2<out ContentItem>
) : Function1<X0.e_2, Unit> {

    override fun invoke(constrainAs: X0.e_2) {
        val parent = constrainAs.c
        val startAnchor = constrainAs.d
        val parentStart = parent.b
        // Four fixed pairings come first: d with parent.b, f with parent.d, e with parent.c and g
        // with parent.e, each with 0.0f and 6.
        C_2.a_2.a(startAnchor, parentStart, 0.0f, 6)
        C_2.a_2.a(
            constrainAs.f,
            parent.d,
            0.0f,
            6
        )
        x_2.a_2.a(
            constrainAs.e,
            parent.c,
            0.0f,
            6
        )
        x_2.a_2.a(
            constrainAs.g,
            parent.e,
            0.0f,
            6
        )
        // Only a FileItem adds the w_2(X0.t_2.a) call and an S0_2 entry in b; other items keep
        // just the four pairings.
        if (itemState.value is FileItem) {
            val dimension = X0.t_2.a
            constrainAs.a(w_2(dimension))
            val constraint = w_2(dimension)
            constrainAs.b.add(
                S0_2(
                    1,
                    constrainAs,
                    constraint
                )
            )
        }
    }
}
