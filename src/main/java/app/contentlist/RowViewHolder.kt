/*
 * Draws a content item as a Compose list row inside a RecyclerView item, themed by AppTheme.
 * Disposal is tied to the view tree lifecycle in init, each bind replaces the composed content,
 * and recycle does nothing.
 */
package app.contentlist

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.ui.databinding.ItemRowComposeBinding
import app.theme.AppTheme
import unnamed.ContentItemRow
import androidx.compose.ui.platform.ViewCompositionStrategy

internal class RowViewHolder(private val binding: ItemRowComposeBinding) :
    BaseItemViewHolder<ContentItemWrapper, ContentItem>(binding.root) {

    init {
        // Disposes only when the lifecycle owner is destroyed, so scrolling detach and reattach
        // keeps the composition.
        binding.rootView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun bind(
        model: ContentItemWrapper,
        onItemClick: (ContentItem) -> Unit,
        onMoreClick: (ContentItem) -> Unit,
        longPressStarted: (ContentItem) -> Unit,
        longPressClicked: (ContentItem) -> Boolean,
        isSelecting: () -> Unit,
        isShareEnabled: (ContentItem) -> Boolean,
        changeItemName: (String) -> Unit
    ) {
        // Replaces the previous bind's content, so a reused holder never shows the last item.
        binding.rootView.setContent {
            AppTheme {
                // The share flag is read once from the flow's current value when this lambda runs
                // and is passed as a plain Boolean.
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
