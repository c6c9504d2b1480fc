/*
 * Draws a content item as a Compose grid cell inside a RecyclerView item, wrapped in AppTheme. The
 * disposal strategy is fixed once in init, and each bind swaps in new composable content for the
 * given wrapper. recycle does nothing, so the composition is only released through the view tree
 * lifecycle.
 */
package app.contentlist

import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.ui.databinding.ItemGridComposeBinding
import app.theme.AppTheme
import unnamed.ContentItemGrid
import androidx.compose.ui.platform.ViewCompositionStrategy

internal class GridViewHolder(private val binding: ItemGridComposeBinding) :
    BaseItemViewHolder<ContentItemWrapper, ContentItem>(binding.root) {

    init {
        // Keeps the composition alive while RecyclerView detaches and reattaches the view during
        // scrolling, and disposes it only when the owning lifecycle is destroyed.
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
        // setContent replaces whatever the previous bind composed, so a reused holder shows only
        // the new model.
        binding.rootView.setContent {
            AppTheme {
                // Both Booleans come from the flow's current value when this lambda runs, not from
                // collecting it; longPressClicked is invoked here as well, so its side effects
                // happen during composition.
                ContentItemGrid(
                    model,
                    onItemClick,
                    onMoreClick,
                    longPressStarted,
                    longPressClicked(model.contentItemFlow.value),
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
