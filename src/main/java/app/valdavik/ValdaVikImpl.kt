/*
 * Merges files collected through request folders into their lockers' trees and syncs the result.
 * mergeCollectedFiles groups request folders by locker, and for each locker marks its catalog as
 * being collected, appends the new tree objects, then clears the marker on a freshly fetched
 * catalog item. Once every locker has been tried, all updated trees are synced in one call, the
 * request folders are stored as local items, analytics get the file count and one ITEM_ADDED
 * notification is written per updated locker. A catalog marker newer than 120000 of the timestamp
 * unit makes another run skip that locker.
 */
package app.valdavik

import Dd.a
import Dd.a_2
import Dd.c
import api.ApiClient
import app.monitoring.CrashContext
import com.quarolia.domain.analytics.interfaces.RequestFilesAnalytics
import com.quarolia.domain.interfaces.UUIDGenerator
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.requestfiles.ValdaVik
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.locker.CatalogData
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import util.FileNameNormalizer
import mapper.ItemMapper
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import locker.crypto.CryptoUtils
import items.repository.ItemsRemoteRepository
import util.UuidGenerator
import java.util.Calendar

internal class ValdaVikImpl(
    private val itemsRepository: ItemsRemoteRepository,
    private val identityRepository: IdentityRepository,
    private val notificationsRepository: NotificationsRepository,
    private val itemFactory: ItemFactory,
    private val jsonValidator: ApiClient,
    private val performanceMonitor: CrashContext,
    private val requestFilesAnalytics: RequestFilesAnalytics,
    private val uuidGenerator: UUIDGenerator,
    private val base64: CBase64,
    private val cryptoUtils: CryptoUtils,
    private val logger: LogHelper,
) : ValdaVik {

    /**
     * Lenient decoder settings; here it only encodes CatalogData in updateCatalog.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Used only to stamp the start and end log lines of each locker's collection.
     */
    private val dateFormat = Dd.b_2.a_2.a("yyyy-MM-dd HH:mm:ss.SSS")

    override suspend fun mergeCollectedFiles(
        requestFolders: List<RequestFolder>,
        localItems: List<LockerItem>,
    ) {
        // Nothing to merge: returns before the identity lookup and before the trace starts.
        if (requestFolders.isEmpty()) {
            return
        }

        val identity = identityRepository.getLocalIdentity()

        performanceMonitor.startTrace("[Request-files] Collection & Merge")

        // Only lockers named by at least one request folder; mergeNewTreeObjects looks each locker
        // up in this list.
        val lockersToCollect = localItems.filter { lockerItem ->
            requestFolders.any { it.lockerId == lockerItem.id }
        }

        val updateCollectData = mutableMapOf<String, CollectData>()
        for (requestFolder in requestFolders) {
            val lockerId = requestFolder.lockerId
            // Several folders can share one lockerId: the first folder supplies catalog, item and
            // keys, and later ones only add tree objects, e.g. folders with 2 and 3 objects for
            // locker L give one entry holding 5.
            val value = updateCollectData.getOrPut(lockerId) {
                CollectData(
                    requestFolder.catalog,
                    requestFolder.catalogItem,
                    requestFolder.decryptedItemKeys,
                )
            }

            value.treeObjects.addAll(requestFolder.tree.tree)
        }

        var treeItemsToUpdate: List<LockerItem> = emptyList()
        var fileCount = ZERO

        updateCollectData.entries.forEach { entry ->

            val collectStarted = entry.value.catalog.collectStarted
            // Skip lockers whose collection was started less than two minutes ago
            if (collectStarted != null && Dd.c_2.a_2.c().toLong() <= (collectStarted + 120_000)) {
                // Skipped lockers add no files and no tree items, and later lockers still run.
                logger.e(
                    "[Files collection] Not possible to collect files for locker ${entry.key}. Operation already being executed by another application instance.",
                )
                return@forEach
            }

            logger.i("[Files collection] Start of files collection: ${dateFormat.a(Dd.d_2.a_2.a())}")
            // If any step in this block throws after the first updateCatalog, the collectStarted
            // marker stays set, so later runs skip this locker until the 120000 window has passed.
            try {
                //Do safe operations in locker
                updateCatalog(
                    entry.value.catalog.copy(collectStarted = Dd.c_2.a_2.c().toLong()),
                    entry.value.catalogItem,
                    entry.value.catalogKeys,
                    identity,
                )

                // Collect new tree items of this locker
                val (filesCount, items) = mergeNewTreeObjects(lockersToCollect, entry)

                // Clear the collection start marker on the latest catalog item
                itemsRepository.getItem(identity.identityId, entry.value.catalogItem.itemId)
                    .let { itemResponse ->
                        ItemMapper.toItem(itemResponse, base64).also {
                            // The item is fetched again because the first updateCatalog changed it
                            // on the server; the copy in entry.value would be outdated.
                            updateCatalog(
                                entry.value.catalog.copy(collectStarted = null),
                                it,
                                entry.value.catalogKeys,
                                identity,
                            )
                        }
                    }

                // Added only once this locker has gone through, to the lockers collected before it
                fileCount += filesCount
                // Reached only if all three steps succeeded, so a failing locker adds nothing to
                // the file count or the trees to sync.
                treeItemsToUpdate = treeItemsToUpdate + items
            } catch (e: Exception) {
                // Includes a locker with no matching local item: first() in mergeNewTreeObjects
                // throws and ends up here.
                logger.e("[Files collection] Not possible to update collect files for locker ${entry.key}.")
            } finally {
                logger.i("[Files collection] End of files collection: ${dateFormat.a(Dd.d_2.a_2.a())}")
            }
        }

        // Update tree items with the collected files
        if (treeItemsToUpdate.isNotEmpty()) {
            try {
                // One sync for all lockers; if it or any later step throws, the failure is
                // reported with the same fileCount.
                updateTreeItems(treeItemsToUpdate, identity)
                addFoldersToLocalItems(requestFolders)
                requestFilesAnalytics.onCollectSuccess(fileCount)
                notifyItemsAdded(treeItemsToUpdate)
            } catch (e: Exception) {
                requestFilesAnalytics.onCollectFail(fileCount)
                logger.e("[Files collection] Failed to merge lockers after collecting files.")
            } finally {
                treeItemsToUpdate = emptyList()
            }
        }

        performanceMonitor.stopTrace("[Request-files] Collection & Merge")
    }

    /**
     * Returns the number of added objects and a list holding at most one updated locker. Example:
     * the tree holds ids a and b and the incoming objects are b, c and d with an empty path; d is
     * dropped for its path, b because its id exists, c is added, giving (1, [locker with a, b,
     * c]).
     */
    private fun mergeNewTreeObjects(
        localItems: List<LockerItem>,
        entry: MutableMap.MutableEntry<String, CollectData>
    ): Pair<Int, List<LockerItem>> {
        val items = mutableListOf<LockerItem>()
        val newTreeObjects = mutableListOf<TreeObject>()

        // Throws NoSuchElementException when no item in the list has the entry's id.
        localItems.first { it.id == entry.key }.let { item ->
            entry.value.treeObjects
                .filter { it.path.isNotEmpty() }
                .forEach { treeObject ->
                    if (item.decryptedTree.tree.none { it.id == treeObject.id }) {
                        // The path is normalized only against paths already in the locker tree,
                        // not against other objects added in this call.
                        newTreeObjects.add(
                            treeObject.copy(
                                path = FileNameNormalizer.normalize(
                                    treeObject.path,
                                    item.decryptedTree.tree.map { it.path },
                                ),
                            ),
                        )
                    }
                }
            // Null means nothing new, so the locker is left out and (0, empty) is returned.
            val updatedTree = if (newTreeObjects.isNotEmpty()) {
                item.decryptedTree.tree + newTreeObjects
            } else {
                null
            }

            updatedTree?.let {
                val updatedDecrypted = item.decryptedTree.copy(tree = updatedTree)
                items.add(item.copy(decryptedTree = updatedDecrypted))
                val filesCount = newTreeObjects.size
                // The count is taken before the list is cleared.
                newTreeObjects.clear()
                return Pair(filesCount, items)
            }
        }
        return Pair(ZERO, items)
    }

    /**
     * Stores each request folder's tree item locally under one generated request id shared by
     * every item and the insert call.
     */
    private suspend fun addFoldersToLocalItems(requestFolders: List<RequestFolder>) {
        val requestId = UuidGenerator.generate()
        val currentIdentity = identityRepository.getLocalIdentity()

        itemsRepository.insertItems(
            requestFolders.map {
                ItemMapper.toLocalItem(
                    it.treeItem,
                    base64,
                    cryptoUtils,
                    currentIdentity,
                    requestId,
                )
            },
            requestId,
        )
    }

    /**
     * Writes one unread ITEM_ADDED notification per locker; the date is Calendar time in
     * milliseconds divided by 1000, e.g. 5432 becomes 5.
     */
    private suspend fun notifyItemsAdded(lockerItems: List<LockerItem>) {
        lockerItems.forEach { lockerItem ->
            notificationsRepository.insertNotification(
                Notification(
                    id = uuidGenerator.generateUUID(),
                    targetId = lockerItem.id,
                    target = lockerItem.title,
                    from = "",
                    date = Calendar.getInstance().time.time / 1000,
                    type = NotificationType.ITEM_ADDED,
                    read = false,
                    identityKeyId = "",
                    fromGroup = false,
                    "",
                ),
            )
        }
    }

    /**
     * Encodes the catalog to JSON bytes, builds the updated item through itemFactory with the
     * catalog keys and syncs just that item, with a new UUID for each call.
     */
    private suspend fun updateCatalog(
        catalog: CatalogData,
        item: Item,
        keys: DecryptedItemKeys,
        identity: Identity,
    ) {
        val itemsToSync = listOf(
            itemFactory.updateItem(
                value = json.encodeToString(catalog).toByteArray(),
                identity = identity,
                decryptedItemKeys = keys,
                item = item,
            ),
        )

        itemsRepository.syncItems(
            children = itemsToSync,
            identity = identity,
            cryptoUtils = cryptoUtils,
            userId = UuidGenerator.generate(),
        )
    }

    /**
     * Each tree is encoded with the default Json and passed to the validator before its bytes are
     * used; an exception from either step ends the whole batch before any sync.
     */
    private suspend fun updateTreeItems(
        lockerItems: List<LockerItem>,
        identity: Identity
    ) {
        val itemsToSync = lockerItems.map { lockerItem ->
            val data = Json.encodeToString(lockerItem.decryptedTree).also {
                jsonValidator.validate(it)
            }.toByteArray()

            itemFactory.updateItem(
                value = data,
                identity = identity,
                decryptedItemKeys = lockerItem.decryptedTreeKeys,
                item = lockerItem.treeItem,
            )
        }

        itemsRepository.syncItems(
            children = itemsToSync,
            identity = identity,
            cryptoUtils = cryptoUtils,
            userId = UuidGenerator.generate(),
        )
    }

    /**
     * Per-locker accumulator: catalog data comes from the first folder seen and treeObjects grows
     * with every folder for that locker.
     */
    private data class CollectData(
        val catalog: CatalogData,
        val catalogItem: Item,
        val catalogKeys: DecryptedItemKeys,
        val treeObjects: MutableList<TreeObject> = mutableListOf(),
    )

    companion object {
        private const val ZERO = 0
    }

    /**
     * Can be passed wherever a JsonBuilder action is expected to configure a Json instance.
     */
    object JsonSettings : (JsonBuilder) -> Unit {
        @OptIn(ExperimentalSerializationApi::class)
        override fun invoke(builder: JsonBuilder) {
            // Pretty print, indenting and new lines
            builder.prettyPrint = true

            // Properties equal to their default values are still written out.
            builder.encodeDefaults = true

            // Null properties are left out when encoding, and missing ones decode as null.
            builder.explicitNulls = false

            // Keys with no matching property are skipped on decode instead of failing.
            builder.ignoreUnknownKeys = true
        }
    }

    class IterableHolder(val iterable: Iterable<*>)
}
