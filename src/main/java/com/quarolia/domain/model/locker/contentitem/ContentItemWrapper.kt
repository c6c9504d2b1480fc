package com.quarolia.domain.model.locker.contentitem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A list row's content item and selection, held in flows so a bound row follows changes without a
 * rebind.
 */
class ContentItemWrapper(
    val id: String,
    item: ContentItem,
    isSelected: Boolean,
) {
    private val _contentItemFlow = MutableStateFlow(item)
    val contentItemFlow: StateFlow<ContentItem> = _contentItemFlow

    private val _isSelectedFlow = MutableStateFlow(isSelected)
    val isSelectedFlow: StateFlow<Boolean> = _isSelectedFlow

    fun update(item: ContentItem) {
        _contentItemFlow.value = item
    }

    fun update(isSelected: Boolean) {
        _isSelectedFlow.value = isSelected
    }
}
