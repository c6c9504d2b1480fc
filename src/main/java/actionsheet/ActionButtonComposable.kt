/*
 * Wraps an ActionButton call as a composable lambda that re-invokes it with the captured onClick
 * and adjusted change flags.
 */
package actionsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ActionButtonComposable(
    private val changed: Int,
    private val onClick: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val changed1 = updateChangedFlags(changed or 1)
        ActionButton(onClick = onClick, composer, changed1)
    }
}
