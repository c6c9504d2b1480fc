package app.locker.handler

import app.items.remote.RootFolderHolder
import cloudstorage.CloudRemoteDataSource
import com.quarolia.domain.errors.EmptyRootFolderException
import com.quarolia.domain.errors.NoMetaTreeException
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.items.RootItem
import com.quarolia.selsanix.remote.response.item.StatusType
import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.items.toRootItem
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.isShareOwner
import locker.crypto.CryptoUtils
import items.repository.ItemsRemoteRepository
import items.ItemsSnapshot
import items.LockerItemsRepositoryEntry
import items.LockerItemsRepositoryFolder
import items.SharedFoldersTree
import java.util.UUID
import kotlinx.coroutines.withContext
import mappers.toItemData
import app.monitoring.CrashContext
import time.TimeProvider
import v2.ItemRepositoryHandler
import app.sync.v3.V3Handler
import work.RootFolderTracker

/**
 * Turns raw ItemResponse lists from ItemsRemoteRepository into LockerItem and LockerData results
 * by decrypting them with CryptoUtils and the local identity. ItemRepositoryHandler and V3Handler
 * members that are not overridden here are forwarded to v2Handler and v3Handler by delegation, and
 * v3Handler also rebuilds the meta tree in createLockerItem.
 */
class LockerItemsRepository(
    private val itemsRepository: ItemsRemoteRepository,
    private val identityRepository: IdentityRepository,
    private val userRepository: UserRepository,
    private val cryptoUtils: CryptoUtils,
    private val base64: CBase64,
    private val itemFactory: ItemFactory,
    private val keyPairGenerator: KeyPairGenerator,
    private val notificationsRepository: NotificationsRepository,
    private val v2Handler: ItemRepositoryHandler,
    private val v3Handler: V3Handler,
    private val cloudStorageRemoteDataSource: CloudRemoteDataSource,
    private val performanceMonitor: CrashContext,
    private val featureToggleManager: FeatureToggleManager,
    private val rootFolderItemCache: RootFolderHolder,
    private val setRootFolderItemIdUseCase: SetRootFolderItemIdUseCase,
    private val workManager: RootFolderTracker,
    private val logger: LogHelper,
) : LockerItemCrypto, ItemRepositoryHandler by v2Handler, V3Handler by v3Handler {

    /**
     * Runs the remote write on the IO dispatcher; the remote call takes the item first and the
     * parent id second, the reverse of this method's parameter order.
     */
    override suspend fun saveItem(parentId: String, item: LockerItem) {
        withContext(ioDispatcher) {
            itemsRepository.saveItem(item, parentId)
        }
    }

    /**
     * Owner path: decrypts each FOLDER response except the root folder itself, using the root
     * folder key pair plus the local identity, and passes each result through onLocker, which may
     * hide it by returning null. Example: four responses, three of them folders and one of those
     * the root, give two decryption attempts.
     */
    private suspend fun decryptLockers(
        notePairs: ArrayList<ItemResponse>,
        folder: RootItem,
        onLocker: suspend (ItemResponse, LockerItem) -> LockerItem?,
    ): LockerData {
        // Only general exceptions raise failedCount; lockers without a shard and lockers with no
        // meta tree are dropped without being counted.
        var failedCount = 0
        val lockers = ArrayList<LockerItem>()
        val rootFolderId = folder.itemId

        notePairs
            .filter { it.type == ItemType.FOLDER.label && it.itemId != rootFolderId }
            .forEach { item ->
                val lockerItem = try {
                    // Keys and identity are read inside the try for every item, so a failure there
                    // counts as one failed locker and the loop goes on.
                    val privateKey = folder.rootFolderKeyPair.privateKey
                    val publicKey = folder.rootFolderKeyPair.publicKey
                    val identity = identityRepository.getLocalIdentity()
                    val decrypted = cryptoUtils.decryptNestedLocker(item, notePairs, privateKey, publicKey, identity)
                    // Lockers without a shard are skipped
                    if (decrypted.first.shardUrl.isNullOrEmpty()) {
                        null
                    } else {
                        val (locker, keys) = decrypted
                        // All of notePairs goes through A.o_2.l before being handed over as tree
                        // responses; the tree lambda decrypts with this locker's own keys in the
                        // context of the root folder.
                        val created = createLockerItem(locker, keys, item, A.o_2.l(notePairs), folder) { treeResponse ->
                            cryptoUtils.decryptTree(treeResponse, keys, folder)
                        }
                        onLocker(item, created)
                    }
                } catch (e: NoMetaTreeException) {
                    // This catch sits before the general Exception catch, so a missing tree is
                    // logged but not counted; the item id is base64-encoded for the log line.
                    logger.e("No Tree exception: ${base64.encodeToString(item.itemId.toByteArray())}")
                    null
                } catch (e: Exception) {
                    failedCount++
                    logger.e("Failed locker decryption: ${base64.encodeToString(item.itemId.toByteArray())}")
                    null
                }
                lockerItem?.let { lockers.add(it) }
            }

        // The result carries the root folder converted back with toRootFolder, an empty second
        // list and the failure count.
        return LockerData(lockers, emptyList(), folder.toRootFolder(), failedCount)
    }

    /**
     * Shared path: each FOLDER response is decrypted with the local identity alone, without root
     * folder keys. The identity is fetched once before the loop, so a failure there leaves the
     * method instead of counting against an item.
     */
    private suspend fun decryptItems(
        extra1: ArrayList<ItemResponse>,
        extra2: suspend (ItemResponse, LockerItem) -> LockerItem?,
    ): LockerData {
        var failedCount = 0
        val identity = identityRepository.getLocalIdentity()
        val items = ArrayList<LockerItem>()

        extra1
            .filter { it.type == ItemType.FOLDER.label }
            .forEach { item ->
                val lockerItem = try {
                    val decrypted = cryptoUtils.decryptItemLocker(item, identity)
                    // Lockers without a shard are skipped
                    if (decrypted.first.shardUrl.isNullOrEmpty()) {
                        null
                    } else {
                        val (locker, keys) = decrypted
                        // Every ITEM response in extra1 is offered as a tree candidate for each
                        // folder, not only that folder's own children; the filter gives the same
                        // list on every pass.
                        val children = extra1.filter { it.type == ItemType.ITEM.label }
                        // No root item is passed, and the tree is decrypted with decryptSharedTree
                        // and the identity instead of the locker keys.
                        val created = createLockerItem(locker, keys, item, children, null) { treeResponse ->
                            cryptoUtils.decryptSharedTree(treeResponse, identity)
                        }
                        extra2(item, created)
                    }
                } catch (e: NoMetaTreeException) {
                    // Unlike decryptLockers, both catches here also log the exception itself.
                    logger.e(
                        "No Tree exception: ${base64.encodeToString(item.itemId.toByteArray())}",
                        e
                    )
                    null
                } catch (e: Exception) {
                    failedCount++
                    logger.e(
                        "Failed item decryption: ${base64.encodeToString(item.itemId.toByteArray())}",
                        e
                    )
                    null
                }
                lockerItem?.let { items.add(it) }
            }

        // No root folder is attached to shared results; only the items and the failure count are
        // set.
        return LockerData(items, emptyList(), failedCount = failedCount)
    }

    /**
     * Owner case for a single locker; item2 is its only tree candidate. A null root folder throws
     * EmptyRootFolderException before any decryption starts.
     */
    private suspend fun decryptLocker(
        item: ItemResponse,
        item2: ItemResponse,
        folder: RootFolderItem?,
    ): LockerItem {
        if (folder == null) {
            throw EmptyRootFolderException
        }
        val rootItem = folder.toRootItem()

        // The root locker is opened with the root folder key pair only; no identity is involved
        // here.
        val decrypted = cryptoUtils.decryptRootLocker(
            item,
            rootItem.rootFolderKeyPair.privateKey,
            rootItem.rootFolderKeyPair.publicKey
        )
        val (locker, keys) = decrypted

        return createLockerItem(locker, keys, item, listOf(item2), rootItem) { treeResponse ->
            cryptoUtils.decryptTree(treeResponse, keys, rootItem)
        }
    }

    /**
     * Non-owner case for a single locker. Unlike decryptItems it neither skips lockers without a
     * shardUrl nor catches errors, so every exception reaches the caller.
     */
    private suspend fun decryptItem(
        item2: ItemResponse,
        extra: ItemResponse,
    ): LockerItem {
        val identity = identityRepository.getLocalIdentity()
        val decrypted = cryptoUtils.decryptItemLocker(item2, identity)
        val (locker, keys) = decrypted

        return createLockerItem(locker, keys, item2, listOf(extra), null) { treeResponse ->
            cryptoUtils.decryptSharedTree(treeResponse, identity)
        }
    }

    /**
     * Used as the filter on the shared path: keeps the locker only when its item key status is
     * PENDING; ACCEPTED, any other status or a missing itemKey give null.
     */
    private fun pendingLockerItem(
        item: ItemResponse,
        item2: LockerItem,
    ): LockerItem? {
        val status = item.itemKey?.status

        return if (status == StatusType.PENDING) {
            item2
        } else {
            null
        }
    }

    /**
     * Used as the filter on the owner path: ACCEPTED returns the locker, PENDING returns null
     * after recording an invite notification, and any other status or a missing itemKey returns
     * null.
     */
    private suspend fun handleLockerInvite(
        item: ItemResponse,
        item2: LockerItem,
    ): LockerItem? {
        val status = item.itemKey?.status

        if (status == StatusType.ACCEPTED || status == StatusType.PENDING) {
            if (status == StatusType.ACCEPTED) {
                return item2
            } else {
                // A pending invite is shown once as a notification instead of a locker
                val notifications = notificationsRepository.getNotification(item2.id)
                if (notifications.isEmpty()) {
                    val id = UUID.randomUUID().toString()
                    val name = item2.title
                    // The receiver is the email of the first shared entry flagged as owner, or an
                    // empty string when there is none.
                    val receiver = item2.sharedEmails
                        .firstOrNull { it.isOwner }
                        ?.email ?: ""
                    // Milliseconds are divided down to whole seconds, so 5,500 ms is stored as 5.
                    val now = TimeProvider.currentTimeMillis().toLong() / 1000
                    val identityKeyId = item2.lockerItem.identityKeyId ?: ""
                    val notifType = NotificationType.ACCESS_INVITE

                    val notification = Notification(
                        id = id,
                        lockerId = item2.id,
                        lockerTitle = name,
                        receiver = receiver,
                        sentDate = now,
                        notificationType = notifType,
                        identityKeyId = identityKeyId,
                    )

                    notificationsRepository.insertNotification(notification)
                }
            }
            return null
        }

        return null
    }

    /**
     * Fetches the tree again using the id and version of the existing item's tree, then follows
     * the same owner or shared branch as buildSharedLockerItem.
     */
    override suspend fun buildLockerItem(
        extra1: ItemResponse,
        extra2: LockerItem,
        extra3: RootFolderItem?,
    ): LockerItem? {
        return buildSharedLockerItem(extra1, extra2.treeItem.itemId, extra2.version, extra3)
    }

    /**
     * directoryNode chooses the path: true decrypts against the snapshot's root item with invite
     * handling, false decrypts shared items and keeps only pending ones.
     */
    override suspend fun buildLockerKeys(
        snapshot: ItemsSnapshot,
        directoryNode: Boolean,
    ): LockerData {
        val identity = identityRepository.getLocalIdentity()

        return withContext(ioDispatcher) {
            if (directoryNode) {
                decryptLockers(snapshot.items, snapshot.rootItem) { response, lockerItem ->
                    handleLockerInvite(response, lockerItem)
                }
            } else {
                decryptItems(snapshot.items) { response, lockerItem ->
                    pendingLockerItem(response, lockerItem)
                }
            }
        }
    }

    /**
     * Builds a two-level tree: owned FOLDER responses directly under lockerId, each holding its
     * notes whose editor signature verifies, and each note holding the ITEM responses whose
     * folderId is that note's id.
     */
    override suspend fun buildSharedFolders(
        lockerId: String,
        item: ArrayList<ItemResponse>,
        notes: List<ItemResponse>,
    ): SharedFoldersTree {
        // An empty lockerId becomes null, so it matches top-level folders whose itemKey.folderId
        // is null.
        val folderId = lockerId.ifEmpty { null }

        val lockers = item.filter { response ->
            response.type == ItemType.FOLDER.label &&
                    response.itemKey?.folderId == folderId &&
                    response.itemId != lockerId &&
                    response.isShareOwner
        }

        // Keeps the notes whose folderId belongs to one of the selected folders; the id list is
        // rebuilt for every note.
        val trees = notes.filter { note ->
            note.itemKey?.folderId in lockers.map { folder -> folder.itemId }
        }

        val treeEntries = trees.map { note ->
            LockerItemsRepositoryEntry(item = note, children = ArrayList())
        }

        // Each ITEM response goes to the first note entry whose id equals its folderId; items with
        // no matching note are dropped.
        item.forEach { response ->
            if (response.type == ItemType.ITEM.label) {
                treeEntries
                    .firstOrNull { entry -> entry.item.itemId == response.itemKey?.folderId }
                    ?.children
                    ?.add(response)
            }
        }

        val lockerEntries = lockers.map { locker ->
            LockerItemsRepositoryFolder(item = locker, children = ArrayList())
        }

        // Signature, data and editor public key are base64-decoded from each note, with an empty
        // key string when itemKey is missing; notes that fail the check are left out of every
        // folder.
        for (treeEntry in treeEntries) {
            val verified = cryptoUtils.verifySignature(
                signature = base64.decode(treeEntry.item.editorSignature),
                data = base64.decode(treeEntry.item.value),
                publicKey = base64.decode(treeEntry.item.itemKey?.editorPublicKey ?: "")
            )
            if (verified) {
                lockerEntries
                    .firstOrNull { it.item.itemId == treeEntry.item.itemKey?.folderId }
                    ?.children
                    ?.add(treeEntry)
            }
        }

        return SharedFoldersTree(lockerEntries)
    }

    override suspend fun updateLockerItem(treeItem: LockerItem) {
        withContext(ioDispatcher) {
            itemsRepository.updateLockerItem(treeItem)
        }
    }

    override suspend fun updateRootFolder(
        itemId: String,
        parentId: String,
        rootFolder: RootFolderItem,
    ) {
        withContext(ioDispatcher) {
            itemsRepository.moveItem(parentId, itemId, rootFolder)
        }
    }

    /**
     * For each folder only the first child entry is decrypted, using decryptItem on the identity
     * path; folders without children are skipped, and any decryption error aborts the whole list.
     */
    override suspend fun decryptSharedFolders(
        snapshot: ItemsSnapshot,
        sharedFolders: SharedFoldersTree,
    ): List<LockerItem> {
        val identity = identityRepository.getLocalIdentity()

        return withContext(ioDispatcher) {
            sharedFolders.folders.mapNotNull { folder ->
                folder.children?.firstOrNull()?.let { entry -> decryptItem(folder.item, entry.item) }
            }
        }
    }

    /**
     * extra2 and extra3 are the tree id and version, as buildLockerItem passes them. Share owners
     * are decrypted with the extra4 root folder; everyone else uses the local identity.
     */
    override suspend fun buildSharedLockerItem(
        extra1: ItemResponse,
        extra2: String,
        extra3: String,
        extra4: RootFolderItem?,
    ): LockerItem? {
        val identity = identityRepository.getLocalIdentity()

        return withContext(ioDispatcher) {
            val treeResponse = itemsRepository.getItem(extra2, extra3)
            if (extra1.isShareOwner) {
                decryptLocker(extra1, treeResponse, extra4)
            } else {
                decryptItem(extra1, treeResponse)
            }
        }
    }

    /**
     * Config versions 1.0.0 and 2.0.0 return an empty legacy item without reading any tree. Any
     * other version goes to v3Handler.decryptLockerTree, and a null result becomes
     * NoMetaTreeException, which decryptLockers and decryptItems log without counting as a
     * failure.
     */
    suspend fun createLockerItem(
        locker: Locker,
        keys: DecryptedItemKeys,
        response: ItemResponse,
        items: List<ItemResponse>,
        rootItem: RootItem?,
        decryptTree: suspend (ItemResponse) -> Pair<Tree, DecryptedItemKeys>,
    ): LockerItem {
        // Older config versions get an empty locker item without a meta tree
        when (locker.configVersion) {
            "1.0.0", "2.0.0" -> return LockerItem.emptyLockerItem(
                locker,
                keys,
                response.toItemData(base64),
                isLegacy = true
            )
        }

        return v3Handler.decryptLockerTree(items, response, locker, rootItem, decryptTree, keys)
            ?: throw NoMetaTreeException
    }
}
