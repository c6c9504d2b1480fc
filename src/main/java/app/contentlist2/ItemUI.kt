package app.contentlist2

import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * Pairs a content item with an id and a selection flag that defaults to unselected.
 */
data class ItemUI(
    val id: String,
    val item: ContentItem,
    val isSelected: Boolean = false,
)
