/*
 * Handles taps on content items. A tap is forwarded to the shared view model only when nothing is
 * selected or the item is a folder, and a list position is recorded first.
 */
package com.quarolia.feature_home.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import app.locker.action.LockerAction

class ItemClickHandler(
    private val binding: FragmentSharedLockersBinding,
    private val fragment: SharedLockersFragment
) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) {
        // While a selection is active, taps on non-folder items are dropped here and folder taps
        // still pass. The cast assumes a LinearLayoutManager and throws ClassCastException for any
        // other manager.
        if (!fragment.sharedViewModel.hasSelectedItems() || item is FolderItem) {
            // Store the current list position before handling the click
            fragment.sharedViewModel.setSelectedIndex((binding.recyclerView.layoutManager as LinearLayoutManager).P0())
            fragment.sharedViewModel.processViewEvent(LockerAction.ItemClick(item))
        }
    }
}
