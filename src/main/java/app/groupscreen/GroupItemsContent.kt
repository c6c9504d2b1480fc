/*
 * Draws the lazy-list entry at one index by passing that item to OptionItems.renderOption, along
 * with whether it is the final item.
 */
package app.groupscreen

class GroupItemsContent(
    private val items: List<Triple<String, String, com.quarolia.domain.model.locker.ContentType>>,
    private val onItemClick: (Triple<String, String, com.quarolia.domain.model.locker.ContentType>) -> Unit
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(
        lazyItemScope: androidx.compose.foundation.lazy.LazyItemScope,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        val item = items[index]
        // For 3 items only index 2 yields true; an index outside 0 until items.size makes
        // items[index] throw.
        val isLast = index == items.size - 1
        app.groupscreen.OptionItems.renderOption(
            item = item,
            isLastItem = isLast,
            onItemSelect = onItemClick,
            composer = composer,
            changed = 0
        )
    }
}
