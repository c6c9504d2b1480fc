package com.quarolia.selsanix.operations.jobs

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.selsanix.remote.response.item.ItemResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Reads a locker's item from the backend by the locker's id (the icons clean-up's first step). */
interface SettingsStore {
    suspend fun getItem(lockerId: String?): ItemResponse
}

/** Builds a shared locker's item, its tree decrypted, from the locker's item and its tree id. */
interface User {
    suspend fun buildSharedLockerItem(
        locker: ItemResponse,
        treeId: String,
        lockerVersion: String,
        rootItem: RootFolderItem?,
    ): LockerItem?
}

/** The transfer settings a job may read. */
interface SyncSettings

/** Hands on a locker's tree, as JSON, after a job changed it. */
interface EventBus {
    fun sendTree(json: String)
}

/** The trees the jobs changed, handed on to whoever follows [trees]; none is kept for later followers. */
class TreeEvents : EventBus {
    private val changed = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val trees: SharedFlow<String> = changed

    override fun sendTree(json: String) {
        changed.tryEmit(json)
    }
}
