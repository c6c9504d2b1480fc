/*
 * Writes a locker's tree back after its children change. The decrypted tree is copied with the new
 * children and serialised to JSON bytes, and the locker's version string picks how those bytes are
 * sent. Version "2.0.0" passes the bytes and the locker id to the v2 handler's uploadKeys. Version
 * "3.0.0" rebuilds the tree item through the factory, using the tree keys and the local identity,
 * and syncs it under a freshly generated id. Any other version sends nothing. All
 * ItemRepositoryHandler members are delegated to v2Handler.
 */
package sync.tree

import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.IdentityRepository
import handlers.ItemRepositoryHandler
import items.repository.ItemsRemoteRepository
import kotlinx.serialization.json.Json
import locker.crypto.CryptoUtils
import util.UuidGenerator

class LockerItemsUpdater(
	private val itemFactory: ItemFactory,
	private val itemsRepository: ItemsRemoteRepository,
	private val identityRepository: IdentityRepository,
	private val v2Handler: ItemRepositoryHandler,
	private val cryptoUtils: CryptoUtils
) : TreeUpdater, ItemRepositoryHandler by v2Handler {
	override suspend fun updateTree(lockerItem: LockerItem, children: List<ContentItem>) {
		val tree = lockerItem.decryptedTree.copy(children = children)
		val treeBinary = Json.encodeToString(Tree.serializer(), tree).toByteArray()
		// The identity is fetched for every version, but only the "3.0.0" branch uses it.
		val identity = identityRepository.getLocalIdentity()

		when (lockerItem.version) {
			"2.0.0" -> {
				v2Handler.uploadKeys(
					treeBinary,
					lockerItem.id,
				)
			}
			"3.0.0" -> {
				val item = itemFactory.updateItem(
					treeBinary,
					identity,
					lockerItem.decryptedTreeKeys,
					lockerItem.treeItem
				)
				itemsRepository.syncItems(
					listOf(item),
					identity,
					cryptoUtils,
					UuidGenerator.generate()
				)
			}
		}
	}
}
