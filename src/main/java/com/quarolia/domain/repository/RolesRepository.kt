/*
 * Declares one suspending call that gives a SharedReceiver a new RoleType on a LockerItem.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType

interface RolesRepository {
    suspend fun changeReceiverRole(lockerItem: LockerItem, receiver: SharedReceiver, newRole: RoleType)
}
