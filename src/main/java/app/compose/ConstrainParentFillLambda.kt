/*
 * Constraint block that links an element's top, bottom and end to the parent and makes it match
 * the parent's width; the start edge is left unlinked.
 */
package app.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainParentFillLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.matchParent
    }
}
