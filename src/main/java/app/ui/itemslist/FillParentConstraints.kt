/*
 * Constrains a composable to all four edges of its parent, so it spans the whole ConstraintLayout
 * area.
 */
package app.ui.itemslist

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val ref = scope.parent
        scope.top.linkTo(ref.top)
        scope.bottom.linkTo(ref.bottom)
        scope.start.linkTo(ref.start)
        scope.end.linkTo(ref.end)
    }
}
