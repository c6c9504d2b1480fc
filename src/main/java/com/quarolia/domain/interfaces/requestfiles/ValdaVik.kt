package com.quarolia.domain.interfaces.requestfiles

import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.locker.contentitem.LockerItem

/**
 * Merges files collected through request-files folders into the user's lockers.
 */
interface ValdaVik {
    suspend fun mergeCollectedFiles(requestFolders: List<RequestFolder>, localItems: List<LockerItem>)
}
