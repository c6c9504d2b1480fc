/*
 * Runs ContentItemRow again with the arguments it was created with; ContentItemRow stores one in
 * its scope's d whenever Y returns a scope.
 */
package unnamed

import R.W1_2
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper

class ContentItemRowUpdateBlock(
    val wrapper: ContentItemWrapper,
    val onItemClick: (ContentItem) -> Unit,
    val onMoreClick: (ContentItem) -> Unit,
    val selectionState: id.d_2.g,
    val isSelected: Boolean,
    val layoutParams: W1_2,
    val isHighlighted: Boolean,
    val onNameClick: (String) -> Unit,
    val flags: Int
) : Function2<T.k, Int, Unit> {

    override fun invoke(composer: T.k, changed: Int) {
        // The incoming changed is not used; the stored flags with their lowest bit set go through
        // R8.c_2.e, so 0x20 becomes 0x21 first.
        val updatedFlags = R8.c_2.e(flags or 1)

        ContentItemRow(
            wrapper,
            onItemClick,
            onMoreClick,
            selectionState,
            isSelected,
            layoutParams,
            isHighlighted,
            onNameClick,
            composer,
            updatedFlags
        )
    }
}
