/*
 * Returns the lockers held in the local repository, with no remote call, filtering or mapping.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.ItemsLocalRepository

class GetLockersUseCase(private val itemsLocalRepository: ItemsLocalRepository) {
    suspend operator fun invoke(): List<LockerItem> = itemsLocalRepository.getLockers()
}
