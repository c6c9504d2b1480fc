package app.group

import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * Data needed to navigate to a breadcrumb item.
 * @param kind kind of the breadcrumb item
 * @param item the content item, if any
 */
data class NavigationData(
        val kind: BreadcrumbKind,
        val item: ContentItem? = null
)
