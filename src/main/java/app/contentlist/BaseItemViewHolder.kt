/*
 * Sets the contract shared by the content list's view holders: each subclass draws one
 * ContentItemWrapper in bind, using click, long-press, selection, share and rename callbacks
 * passed in from the list, and offers recycle as a cleanup hook. Being a KoinComponent lets a
 * holder pull dependencies without constructor parameters.
 */
package app.contentlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.ContentItemWrapper
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseItemViewHolder<WRAPPER, T>(root: View) :
    RecyclerView.ViewHolder(root), KoinComponent {

    /**
     * Resolved lazily from Koin by inject() on first access, so building a holder does not touch
     * the container.
     */
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase by inject()

    /**
     * Callbacks arrive on every bind rather than at construction, so a recycled holder always uses
     * the ones from its latest bind.
     */
    abstract fun bind(
        item: ContentItemWrapper,
        onItemClick: (ContentItem) -> Unit,
        onMoreClick: (ContentItem) -> Unit,
        longPressStarted: (ContentItem) -> Unit,
        longPressClicked: (ContentItem) -> Boolean,
        isSelecting: () -> Unit,
        isShareEnabled: (ContentItem) -> Boolean,
        changeItemName: (String) -> Unit
    )

    abstract fun recycle()
}
