/*
 * A click callback that acts only while enabled is false: it calls onDismiss first, then asks
 * onToggle to flip the item's selection.
 */
package app.ui.itemslist

import app.contentlist2.ItemUI

class ItemClickAction(
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val item: ItemUI
) : () -> Unit {
    override fun invoke() {
        if (!enabled) {
            onDismiss()
            onToggle(item.id, !item.isSelected)
        }
    }
}
