/*
 * Restart callback shared by two composables and chosen by index. Index 0 calls LockerItemRow with
 * args as the modifier and value0 as the item. Any other index calls ProvideTextStyle with args as
 * the style and value0 as the content lambda. Both calls get the stored flags ORed with 1 through
 * updateChangedFlags, and the incoming arg is unused.
 */
package app.compose

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.quarolia.domain.model.locker.contentitem.LockerItem

class SwitchableContentLambda(
    val args: Any,
    val changed: Int,
    val index: Int,
    val value0: Any
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, arg: Int) {
        val nextChanged = updateChangedFlags(changed or 0x0001)

        when (index) {
            0 -> LockerItemRow(args as Modifier, value0 as LockerItem, composer, nextChanged)
            else -> ProvideTextStyle(args as TextStyle, value0 as ComposableLambda, composer, nextChanged)
        }
    }
}
