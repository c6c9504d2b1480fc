/*
 * Lists the search inputs that can be handled: clearing, a text query over an optional content
 * tree, and an item tap.
 */
package app.locker.search

import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem

sealed class SearchAction {
    object Reset : SearchAction()
    data class SearchItems(val searchText: String, val contentTree: List<TreeObject>?) : SearchAction()
    data class ItemClick(val item: ContentItem) : SearchAction()
}
