package app.contentlist

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.ui.databinding.ItemRowComposeBinding
import app.theme.AppTheme
import unnamed.ContentItemRow
import z0.d1_2

internal class RowViewHolder(private val binding: ItemRowComposeBinding) :
    BaseItemViewHolder<ContentItemWrapper, ContentItem>(binding.root) {

    init {
        // This is set once in init, because the strategy controls when the composition is
        // disposed.
        binding.composeRoot.setViewCompositionStrategy(d1_2.a_2.a)
    }

    override fun bind(
        model: ContentItemWrapper,
        onItemClick: (ContentItem) -> Unit,
        onMoreClick: (ContentItem) -> Unit,
        longPressStarted: (ContentItem) -> Unit,
        longPressClicked: (ContentItem) -> Boolean,
        isSelecting: () -> Boolean,
        isShareEnabled: (ContentItem) -> Boolean,
        changeItemName: (String) -> Unit
    ) {
        binding.composeRoot.setContent {
            AppTheme {
                // Unlike the grid, the row gets no long-press result; only longPressStarted is
                // passed.
                ContentItemRow(
                    model,
                    onItemClick,
                    onMoreClick,
                    longPressStarted,
                    isSelecting,
                    isShareEnabled(model.contentItemFlow.value),
                    changeItemName
                )
            }
        }
    }

    override fun recycle() { }

    companion object
}
