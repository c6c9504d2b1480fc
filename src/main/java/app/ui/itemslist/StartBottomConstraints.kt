/*
 * Pins a constrained composable to its parent's start and bottom edges; ItemRowBody uses it to
 * place the selection checkbox.
 */
package app.ui.itemslist

import androidx.constraintlayout.compose.ConstrainScope

object StartBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val ref = scope.parent
        scope.start.linkTo(ref.start)
        scope.bottom.linkTo(ref.bottom)
    }
}
