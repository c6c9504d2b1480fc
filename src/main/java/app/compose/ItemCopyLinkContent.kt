/*
 * Restart callback for ShareLinkDetails. It keeps the modifier, both click handlers, the
 * ItemCopyLink and the toggle handler from the last composition, and calls ShareLinkDetails again
 * with them when the runtime invokes it. The incoming changed value is ignored; the stored flags
 * are ORed with 1 and sent through updateChangedFlags.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.quarolia.domain.model.share.ItemCopyLink

class ItemCopyLinkContent(
    val modifier: Modifier,
    val onPrimaryClick: Function0<Unit>,
    val onSecondaryClick: Function0<Unit>,
    val itemCopyLink: ItemCopyLink,
    val onToggle: Function1<Boolean, Unit>,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val nextChanged = updateChangedFlags(this.changed or 0x0001)

        ShareLinkDetails(
            modifier,
            onPrimaryClick,
            onSecondaryClick,
            itemCopyLink,
            onToggle,
            composer,
            nextChanged,
        )
    }
}
