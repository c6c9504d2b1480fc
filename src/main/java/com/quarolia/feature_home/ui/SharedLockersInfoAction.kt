package com.quarolia.feature_home.ui

import com.quarolia.domain.model.locker.contentitem.ContentItem

/**
 * Callback for shared lockers: opens the item info action sheet.
 */
class SharedLockersInfoAction(
    private val fragment: SharedLockersFragment,
) : (ContentItem) -> Unit {
    /**
     * Opens the info action sheet for the tapped item through the fragment's navigation.
     */
    override fun invoke(item: ContentItem) {
        fragment.navigation.navigateToInfoActionSheet(item)
    }
}
