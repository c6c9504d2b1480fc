/*
 * Turns a click on a content item into an ItemClick action on the operations view model, recording
 * the list's scroll position first.
 */
package com.quarolia.feature_home.ui

import app.locker.action.LockerAction
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

class ContentItemClickHandler(
    private val binding: FragmentMyLockersBinding,
    private val fragment: MyLockersFragment
) : Function1<ContentItem, Unit> {
    override fun invoke(item: ContentItem) {
        // While a selection is active, only folder clicks get through. The index is written before
        // the action is sent, so it is already set when the action is processed.
        if (!fragment.operationsViewModel().hasSelectedItems() || item is FolderItem) {
            fragment.operationsViewModel().selectedIndex =
                (binding.recyclerView.layoutManager as LinearLayoutManager).P0()
            fragment.operationsViewModel().processViewEvent(LockerAction.ItemClick(item))
        }
    }
}
