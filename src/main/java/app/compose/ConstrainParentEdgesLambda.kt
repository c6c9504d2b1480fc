/*
 * Constraint block that anchors an element to the parent's start and bottom edges and leaves its
 * size unchanged.
 */
package app.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainParentEdgesLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
