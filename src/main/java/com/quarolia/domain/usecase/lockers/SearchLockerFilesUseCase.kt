/*
 * Searches locker items by text, using a local search by locker id when the NEW_TRANSFERS toggle
 * is on and a search over the given locker tree when it is off.
 */
package com.quarolia.domain.usecase.lockers

import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.repository.SearchRepository
import com.quarolia.domain.usecase.analytics.filemanagement.SendSearchActionEventUseCase
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase

class SearchLockerFilesUseCase(
    private val searchRepository: SearchRepository,
    private val isFeatureToggleEnabledUseCase: IsFeatureToggleEnabledUseCase,
    private val sendSearchActionEventUseCase: SendSearchActionEventUseCase
) {
    suspend operator fun invoke(searchText: String, lockerTree: List<TreeObject>?, lockerId: String?): List<ContentItem> {
        // Only an empty string stops here, before the analytics event; whitespace-only text still
        // searches.
        if (searchText.isEmpty()) return emptyList()
        sendSearchActionEventUseCase()
        return when (isFeatureToggleEnabledUseCase(FeatureToggle.NEW_TRANSFERS)) {
            true -> {
                // A null lockerId here, or lockerTree below, gives null, which the trailing elvis
                // turns into an empty list.
                lockerId?.let { searchRepository.searchLocalItemsInLocker(searchText, it) }
            }
            false -> {
                lockerTree?.let { searchRepository.searchItemsInLocker(searchText, it) }
            }
        } ?: emptyList()
    }
}
