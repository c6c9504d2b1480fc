package com.quarolia.domain.model.locker

import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * The folder or locker being shown and its first-level content.
 */
data class SelectedItem(
    val selectedItem: ContentItem?,
    val contentList: List<ContentItem>,
)
