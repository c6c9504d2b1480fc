/*
 * Suspending wrapper that asks the roles repository to change one receiver's role on a given
 * locker item.
 */
package com.quarolia.domain.usecase.role

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.RolesRepository

class ChangeReceiverRoleUseCase(private val rolesRepository: RolesRepository) {

    /**
     * Suspends, so callers need a coroutine; repository failures propagate uncaught.
     */
    suspend operator fun invoke(
        lockerItem: LockerItem,
        receiver: SharedReceiver,
        newRole: RoleType
    ) {
        rolesRepository.changeReceiverRole(lockerItem, receiver, newRole)
    }
}
