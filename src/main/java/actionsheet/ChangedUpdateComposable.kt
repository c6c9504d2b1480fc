/*
 * Composable lambda that re-runs PremiumBanner with the captured change flags after setting their
 * lowest bit.
 */
package actionsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChangedUpdateComposable(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        val changed1 = updateChangedFlags(changed or 1)
        PremiumBanner(changed1, composer)
    }
}
