/*
 * Opens the info action sheet for a tapped content item, resolving the navigation object anew on
 * each call with no qualifier or parameters.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.model.locker.contentitem.ContentItem

internal class MyLockersItemInfoHandler(
    private val fragment: MyLockersFragment,
) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        MyLockersNavigationResolver(fragment, null, null)().navigateToInfoActionSheet(item)
    }
}
