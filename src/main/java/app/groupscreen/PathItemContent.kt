/*
 * Draws one path item through OptionItems.renderOption as a composable body, passing on the change
 * flags stored at construction.
 */
package app.groupscreen

import com.quarolia.domain.model.locker.ContentType

class PathItemContent(
    private val item: Triple<String, String, ContentType>,
    private val isLast: Boolean,
    private val onSelect: (Triple<String, String, ContentType>) -> Unit,
    private val changed: Int
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        // The invoke parameter changed is shadowed, so this.changed is used; a stored 0 becomes 1
        // after the OR, which forces the option to recompose.
        app.groupscreen.OptionItems.renderOption(
            item = item,
            isLastItem = isLast,
            onItemSelect = onSelect,
            composer = composer,
            changed = androidx.compose.runtime.updateChangedFlags(this.changed or 1)
        )
    }
}
