/*
 * Returns an empty list of lockers for any sort and order arguments, reading nothing from a
 * repository.
 */
package com.quarolia.domain.usecase.groups

import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.domain.model.locker.contentitem.LockerItem

class GetGroupLockersUseCase {

    suspend operator fun invoke(
        sortBy: SortSelector = SortSelector.TITLE,
        order: OrderSelector = OrderSelector.ASCENDING
    ): List<LockerItem> {
        return listOf()
    }
}
