/*
 * Collects every FileItem among the group screen's current items and, after logging their count,
 * dispatches one LockerAction.Download with them through the fragment's groupActions.
 */
package com.quarolia.feature_home.ui.groups.group

import app.contentlist2.ItemUI
import app.locker.action.LockerAction
import com.quarolia.domain.model.locker.contentitem.FileItem

class DownloadFilesAction : () -> Unit {
    private val fragment: GroupFragment

    constructor(paramGroupFragment: GroupFragment) {
        fragment = paramGroupFragment
    }

    override operator fun invoke() {
        // This reads the state as it is when invoke is called. Items of any other type are
        // skipped, and an empty Download is still dispatched if no files are listed.
        val itemsUI: List<ItemUI> = fragment.groupViewModel.state.value.currentItems
        val itemsToDownload = ArrayList<FileItem>()
        for (item in itemsUI) {
            val file = item.item
            if (file is FileItem) {
                itemsToDownload.add(file)
            }
        }
        fragment.logHelper.i("[Action] Download " + itemsToDownload.size + " files from group")
        fragment.groupActions.dispatch(LockerAction.Download(itemsToDownload))
    }
}
