/*
 * Constraint block that pins an element's top to the parent's top and its bottom to the
 * reference's top, with margin as the gap, and stretches the element to the parent's width.
 */
package app.compose

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAlignmentLambda(
    val reference: ConstrainedLayoutReference,
    val margin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(reference.top, margin)
        scope.width = Dimension.matchParent
    }
}
