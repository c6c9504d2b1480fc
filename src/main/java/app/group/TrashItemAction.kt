/*
 * Trash view effect carrying the item whose more control was clicked.
 */
package app.group

import com.quarolia.domain.model.locker.contentitem.TrashItem
import mvi.ViewEffect

sealed class TrashItemAction : ViewEffect {
    data class MoreClicked(val item: TrashItem) : TrashItemAction()
}
