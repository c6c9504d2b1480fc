/*
 * The same more-click signal as TrashItemAction, but not declared as a ViewEffect.
 */
package app.group

import com.quarolia.domain.model.locker.contentitem.TrashItem

sealed class TrashItemEffect {
    data class MoreClick(val item: TrashItem) : TrashItemEffect()
}
