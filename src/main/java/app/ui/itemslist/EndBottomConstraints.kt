/*
 * Pins a constrained composable to its parent's bottom and start edges, for use with
 * ConstraintLayout constrainAs.
 */
package app.ui.itemslist

import androidx.constraintlayout.compose.ConstrainScope

object EndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val ref = scope.parent
        scope.bottom.linkTo(ref.bottom)
        scope.start.linkTo(ref.start)
    }
}
