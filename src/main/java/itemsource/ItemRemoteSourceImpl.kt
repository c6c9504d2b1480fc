package itemsource

import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.selsanix.remote.response.item.ItemsResponse
import items.repository.ItemRemoteSource
import items.repository.ItemsRemoteRepository

/**
 * Reads every page of the local identity's items and hands them back as one response.
 */
class ItemRemoteSourceImpl(
    private val itemsRepository: ItemsRemoteRepository,
    private val identityRepository: IdentityRepository,
) : ItemRemoteSource {
    override suspend fun fetchItems(): ItemsResponse {
        val identityId = identityRepository.getLocalIdentity().identityId
        val first = itemsRepository.fetchItemPage(identityId, 1)
        return first.copy(items = first.items + (2..first.pages).flatMap { itemsRepository.fetchItemPage(identityId, it).items })
    }
}
