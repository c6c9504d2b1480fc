/*
 * Re-invokes EmptyPlaceholder with the captured modifier. The captured changed flags get their
 * lowest bit set and are passed through updateChangedFlags before the call.
 */
package app.groupscreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.updateChangedFlags
import androidx.compose.ui.Modifier

@Suppress("unused")
private class GroupScreenLambda(
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(this.changed or 1)
        EmptyPlaceholder(modifier, composer, flags)
    }
}
