/*
 * Refreshes one locker from the remote repository, passing the existing locker and its root
 * folder, and returns the repository's LockerItem unchanged.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.SelsaNixRepository

class GetRemoteLockerUseCase(private val selsaNixRepository: SelsaNixRepository) {
    suspend operator fun invoke(
        lockerItem: LockerItem,
        rootFolderItem: RootFolderItem
    ): LockerItem = selsaNixRepository.getSingleLocker(lockerItem, rootFolderItem)
}
