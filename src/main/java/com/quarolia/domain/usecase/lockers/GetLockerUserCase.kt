/*
 * Looks up one locker by id in the local repository and converts nothing.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.ItemsLocalRepository

class GetLockerUserCase(private val itemsLocalRepository: ItemsLocalRepository) {
    /**
     * The !! makes an unknown id throw NullPointerException instead of returning null.
     */
    suspend operator fun invoke(lockerId: String): LockerItem = itemsLocalRepository.getLockerById(lockerId)!!
}
