/*
 * Combines lockers, groups and an optional root folder into one result with a failure count.
 */
package com.quarolia.domain.model.locker

import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem

/**
 * Only root has a default; the other three arguments are required.
 */
data class LockerData(
    val lockers: List<LockerItem>,
    val groups: List<Group>,
    val root: RootFolderItem? = null,
    val failedLockersCount: Int
)
