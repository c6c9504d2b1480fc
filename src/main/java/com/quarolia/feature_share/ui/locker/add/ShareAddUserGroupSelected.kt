/*
 * Callback that, when invoked, sends the fragment's view model a ValidateAndAddGroup event
 * carrying the group captured at construction, so that group is checked and added.
 */
package com.quarolia.feature_share.ui.locker.add

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import app.selremex.ShareAddUserAction

class ShareAddUserGroupSelected(
    private val fragment: ShareAddUserFragment,
    private val group: Group,
) : (LockerItem) -> Unit {

    override fun invoke(item: LockerItem) {
        fragment.viewModel.handleViewEvent(
            viewEvent = ShareAddUserAction.ValidateAndAddGroup(group),
        )
    }
}
