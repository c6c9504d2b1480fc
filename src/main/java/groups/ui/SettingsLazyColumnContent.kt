/*
 * Adds the settings list's rows to a LazyColumn scope, in the order they are called. The header
 * and toggle rows are always added, the input slot only when unlocked, and the enabled and
 * disabled rows only when unlocked and extended. The title doubles as the section key for the
 * input slot.
 */
package groups.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.share.adduser2.AddShareInputSlot

/**
 * Items of the LazyColumn; some of them are only shown when not locked.
 */
internal class SettingsLazyColumnContent(
    private val isLocked: Boolean,
    private val isExtended: Boolean,
    private val onSectionSelected: (sectionKey: String) -> Unit,
    private val title: String,
    private val onSectionChanged: (sectionKey: String) -> Unit,
    private val onItemToggled: (itemKey: String, sectionKey: String) -> Unit,
    private val subtitle: String,
    private val onItemEnabled: (itemKey: String, sectionKey: String) -> Unit,
    private val onItemDisabled: (itemKey: String, sectionKey: String) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            SectionHeaderContent(title, onSectionSelected)
        }

        // A locked list skips this slot, so a locked list shows only the header and toggle rows.
        if (!isLocked) {
            lazyListScope.item {
                AddShareInputSlot(
                    sectionKey = title,
                    onSectionSelected = onSectionChanged,
                )
            }
        }

        lazyListScope.item {
            ItemToggleContent(onItemToggled, title, subtitle)
        }

        // Both flags must hold. For example, unlocked but not extended gives three rows, while
        // unlocked and extended gives five.
        if (!isLocked && isExtended) {
            lazyListScope.item {
                ItemEnabledContent(onItemEnabled, title, subtitle)
            }

            lazyListScope.item {
                ItemDisabledContent(onItemDisabled, title, subtitle)
            }
        }
    }
}
