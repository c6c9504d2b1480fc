package selsanix.repository

import app.locker.handler.FormatRequestFolderContinuation2
import app.locker.handler.LockerHandlerImpl
import app.remote.api.IdentityItemApi
import app.services.ApiHosts
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.items.RequestFolder
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.items.toRootItem
import com.quarolia.domain.model.locker.Keys
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.GroupsRepository
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.model.user.CurrentUser
import com.quarolia.domain.util.formatAsFileSize
import com.quarolia.selsanix.remote.request.items.ItemDeleteRequest
import com.quarolia.selsanix.remote.response.item.ItemResponse
import com.quarolia.selsanix.remote.response.item.StatusType
import com.quarolia.selsanix.remote.response.item.getAccessRole
import com.quarolia.selsanix.remote.response.item.getSharedEmails
import com.quarolia.selsanix.remote.response.item.isShareOwner
import com.quarolia.selsanix.remote.response.item.isShareRead
import com.quarolia.selsanix.remote.response.item.isSharedOnlyWithGroup
import items.repository.HandlerResult
import items.repository.ItemsRemoteRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import locker.crypto.CryptoUtils
import mapper.toItem
import java.util.UUID
import pritarix.PritaRixRecovery
import com.quarolia.domain.interfaces.cryptography.KeyNonceGenerator
import com.quarolia.domain.model.PreviewList
import com.quarolia.domain.model.locker.Icons
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import icons.download.IconDownloadService
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.encodeToByteArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import upload.UploadApi

/**
 * Lockers and their trees on the identity items endpoints. The root folder is the user's own folder item
 * with no parent; each locker is a folder item under it, and its tree an item under the locker. A locker
 * shared with the user (its key sealed to the identity, or to the root folder and filed under it) is listed
 * once accepted; one shared with a group of the user's, through the group's key. A business user's groups come along
 * (the identity's groups, their keys opened with the root folder's), as the groups a locker can be shared with.
 */
class SelsaNixRepositoryImpl(
    private val itemsRepository: ItemsRemoteRepository,
    private val identityRepository: IdentityRepository,
    private val cryptoUtils: CryptoUtils,
    private val itemFactory: ItemFactory,
    private val keyPairGenerator: KeyPairGenerator,
    private val base64: CBase64,
    private val pritaRixRecovery: PritaRixRecovery,
    private val userRepository: UserRepository,
    private val groupsRepository: GroupsRepository,
) : SelsaNixRepository, lockers.LockerRepository, com.quarolia.selsanix.operations.jobs.SettingsStore,
    com.quarolia.selsanix.operations.jobs.User, KoinComponent {

    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    override suspend fun getLockers(fetchPendingLockers: Boolean): LockerData {
        val identity = identityRepository.getLocalIdentity()
        val items = fetchAll(identity)
        // A new account has no root folder yet: its lockers go under one made now.
        val root = items.firstOrNull { it.isRootFolder() } ?: return insertRootFolder(identity).let { getLockers(fetchPendingLockers) }
        val currentUser = userRepository.getLocalCurrentUser()
        val rootFolder = rootFolderItem(root, identity)
        // Kept for what opens the root folder by its id (GetRootFolderItemUseCase: groups, shares), as the lockers' load keeps it.
        get<SetRootFolderItemIdUseCase>()(root.itemId)
        var failed = 0
        // A pending invitation (sealed to the root folder and filed under it, or to the identity) is listed only with
        // fetchPendingLockers: the share event finds it there and files the invitation among the notifications.
        val lockers = items
            .filter {
                it.type == ItemType.FOLDER.label && it.deletedAt == null && (it.itemKey?.folderId == root.itemId && it.isShareOwner() ||
                    (it.itemKey?.status == StatusType.ACCEPTED || fetchPendingLockers && it.itemKey?.status == StatusType.PENDING) &&
                    it.isShareRead() || it.isSharedOnlyWithGroup())
            }
            .mapNotNull { response ->
                try {
                    // The tree names the locker as its folder; a receiver sees only the owner's key to it, once the share is accepted.
                    val tree = items.firstOrNull { it.type == ItemType.ITEM.label && (it.itemKey ?: it.keys.firstOrNull())?.folderId == response.itemId }
                    lockerItem(response, tree, identity, currentUser, rootFolder, items)
                } catch (e: Exception) {
                    failed++
                    null
                }
            }
        get<items.repository.ItemsService>().saveLockers(lockers)
        val groups = if (currentUser.isBusinessUser) groupsRepository.getAllGroups(identity, rootFolder) else emptyList()
        return LockerData(lockers, groups, rootFolder, failed)
    }

    override suspend fun createRootFolder(): LockerData {
        insertRootFolder(identityRepository.getLocalIdentity())
        return getLockers()
    }

    /** The user's root folder: a folder item of [identity]'s with no parent, its tree empty. */
    private suspend fun insertRootFolder(identity: Identity) {
        val root = itemFactory.createItem(
            UUID.randomUUID().toString(), json.encodeToString(Tree(null, emptyList(), TREE_VERSION)).toByteArray(),
            ItemType.FOLDER, identity, null, keyPairGenerator.generateSigningKeyPair(),
        )
        itemsRepository.insertItems(listOf(root), "")
    }

    override suspend fun createLocker(lockerId: String, name: String, rootFolderItem: RootFolderItem): LockerData {
        val identity = identityRepository.getLocalIdentity()
        val keys = Keys(newPrivateKey(), newPrivateKey(), newPrivateKey())
        val locker = Locker(CONFIG_VERSION, CRYPTO_VERSION, lockerId, keys, false, name, ApiHosts.cloudStorageUrl)
        // The locker item goes under the root folder; its tree, holding the root entry "/", under the locker.
        // Both share one item key pair, sealed to the identity: the upload job opens the tree's value key with the
        // locker's item key (ItemCryptoImpl.mergeItemKeys). A user with an organization key (a business user, as
        // FormatLockersCoroutine and TreeUtilsImpl tell them apart) has it sealed to the root folder and the organization
        // key instead (createItemB2B), as the upload job (decryptVaultItemKeys) and group and business shares open it.
        val itemKeyPair = keyPairGenerator.generateSigningKeyPair()
        val organizationKey = userRepository.getLocalCurrentUser().organizationKey
        val create = { itemId: String, value: ByteArray, type: ItemType, folderId: String ->
            organizationKey?.let {
                itemFactory.createItemB2B(
                    itemId, value, type, identity, it, KeyPair(rootFolderItem.rootFolderKeyPair.first, rootFolderItem.rootFolderKeyPair.second),
                    KeyPair(rootFolderItem.rootFolderSecretKeyPair.first, rootFolderItem.rootFolderSecretKeyPair.second), folderId, itemKeyPair,
                )
            } ?: itemFactory.createItem(itemId, value, type, identity, folderId, itemKeyPair)
        }
        val lockerItem = create(lockerId, json.encodeToString(locker).toByteArray(), ItemType.FOLDER, rootFolderItem.itemId)
        val rootEntry = TreeObject.emptyTreeObject(UUID.randomUUID().toString(), "/", System.currentTimeMillis() / 1000)
        val treeItem = create(
            UUID.randomUUID().toString(), json.encodeToString(Tree(null, listOf(rootEntry), TREE_VERSION)).toByteArray(),
            ItemType.ITEM, lockerId,
        )
        itemsRepository.insertItems(listOf(lockerItem, treeItem), "")
        return getLockers()
    }

    override suspend fun createFolder(folderName: String, parent: FolderItem?, locker: LockerItem?, rootFolderItem: RootFolderItem?) {
        val current = locker ?: throw IllegalArgumentException("No locker to create the folder in")
        val identity = identityRepository.getLocalIdentity()
        val parentEntry = parent?.let { folder -> current.decryptedTree.tree.first { it.id == folder.id } }
            ?: current.decryptedTree.tree.firstOrNull { it.path == "/" }
        val path = (parent?.path?.trimEnd('/')?.plus("/") ?: "") + folderName
        val entry = TreeObject.emptyTreeObject(UUID.randomUUID().toString(), path, System.currentTimeMillis() / 1000)
            .copy(parentId = parentEntry?.id)
        writeTree(current, identity, current.decryptedTree.tree + entry)
    }

    override suspend fun getSingleLocker(lockerItem: LockerItem, rootFolderItem: RootFolderItem): LockerItem =
        getLockers().lockers.firstOrNull { it.id == lockerItem.id } ?: lockerItem

    override suspend fun updateLocker(name: String, lockerItem: LockerItem): LockerData {
        val identity = identityRepository.getLocalIdentity()
        val locker = Locker(
            lockerItem.version, lockerItem.cryptoVersion, lockerItem.id, lockerItem.keys, lockerItem.markedForDeletion,
            name, lockerItem.shardUrl, groupTitle = lockerItem.groupTitle, groupKey = lockerItem.groupKey,
        )
        val updated = itemFactory.updateItem(
            json.encodeToString(locker).toByteArray(), identity, lockerItem.decryptedLockerKeys, lockerItem.lockerItem,
        )
        itemsRepository.syncItems(listOf(updated), identity, cryptoUtils, UUID.randomUUID().toString())
        return getLockers()
    }

    /** Renames the entry in place; a folder's entries below it follow it to the new path. */
    override suspend fun updateItem(name: String, item: ContentItem, locker: LockerItem, rootFolderItem: RootFolderItem) {
        val current = getSingleLocker(locker, rootFolderItem)
        val old = current.decryptedTree.tree.first { it.id == item.id }.path
        val renamed = old.substringBeforeLast('/', "").let { if (it.isEmpty()) name else "$it/$name" }
        writeTree(current, identityRepository.getLocalIdentity(), current.decryptedTree.tree.map {
            when {
                it.id == item.id -> it.copy(path = renamed)
                it.path.startsWith("$old/") -> it.copy(path = renamed + it.path.removePrefix(old))
                else -> it
            }
        })
    }

    /**
     * Moves the entries (and what lies below them) to the trash by locking them in the tree, stamped
     * with the time of deletion: the trash counts the days left from it and groups one deletion by it.
     */
    override suspend fun softDeleteItems(items: List<ContentItem>, locker: LockerItem, rootFolderItem: RootFolderItem): List<ContentItem> {
        val current = getSingleLocker(locker, rootFolderItem)
        val paths = current.decryptedTree.tree.filter { entry -> items.any { it.id == entry.id } }.map { it.path }
        val now = System.currentTimeMillis() / 1000
        writeTree(current, identityRepository.getLocalIdentity(), current.decryptedTree.tree.map { entry ->
            if (paths.any { entry.path == it || entry.path.startsWith("$it/") }) entry.copy(locked = true, modTime = now) else entry
        })
        return items
    }

    /** Takes the entries (and what lies below them) out of the tree. */
    override suspend fun deleteItems(items: List<ContentItem>, locker: LockerItem?, rootFolderItem: RootFolderItem?) {
        val current = locker ?: throw IllegalArgumentException("No locker to delete from")
        val paths = current.decryptedTree.tree.filter { entry -> items.any { it.id == entry.id } }.map { it.path }
        writeTree(current, identityRepository.getLocalIdentity(), current.decryptedTree.tree.filterNot { entry ->
            paths.any { entry.path == it || entry.path.startsWith("$it/") }
        })
    }

    /** Saves the locker's tree as [lockerItem] holds it (its icons) with [tree]'s entries (its own without). */
    override suspend fun updateTree(lockerItem: LockerItem, tree: List<TreeObject>?) =
        writeTree(lockerItem, identityRepository.getLocalIdentity(), tree ?: lockerItem.decryptedTree.tree)

    /** The locker's item as the backend holds it (the icon jobs read the locker they work on by its id). */
    override suspend fun getItem(lockerId: String?): ItemResponse =
        itemsRepository.getItem(identityRepository.getLocalIdentity().identityId, lockerId!!)

    /** The locker of [locker]'s item as the lockers list holds it, its tree decrypted. */
    override suspend fun buildSharedLockerItem(locker: ItemResponse, treeId: String, lockerVersion: String, rootItem: RootFolderItem?) =
        getLockers().lockers.firstOrNull { it.id == locker.itemId }

    /** Encrypts the locker's tree with its entries replaced and sends it as the tree item's new value. */
    private suspend fun writeTree(locker: LockerItem, identity: Identity, entries: List<TreeObject>) {
        val tree = locker.decryptedTree.copy(tree = entries)
        val updated = itemFactory.updateItem(json.encodeToString(tree).toByteArray(), identity, locker.decryptedTreeKeys, locker.treeItem)
        itemsRepository.syncItems(listOf(updated), identity, cryptoUtils, UUID.randomUUID().toString())
    }

    private suspend fun fetchAll(identity: Identity): List<ItemResponse> {
        val first = itemsRepository.fetchItemPage(identity.identityId, 1)
        return first.items + (2..first.pages).flatMap { itemsRepository.fetchItemPage(identity.identityId, it).items }
    }

    private fun ItemResponse.isRootFolder() =
        type == ItemType.FOLDER.label && itemKey?.folderId == null && isShareOwner() && deletedAt == null

    private fun rootFolderItem(response: ItemResponse, identity: Identity): RootFolderItem {
        val (privateKey, secretPrivateKey) = cryptoUtils.decryptItemWithIdentity(response, identity)
        return RootFolderItem(
            response.itemId,
            privateKey to base64.decode(response.publicKey),
            secretPrivateKey to base64.decode(response.secretPublicKey),
        )
    }

    /** The locker with its tree, and who has access to it as the user sees it. */
    private suspend fun lockerItem(
        response: ItemResponse, treeResponse: ItemResponse?, identity: Identity, currentUser: CurrentUser, root: RootFolderItem,
        items: List<ItemResponse>,
    ): LockerItem {
        val (rootPrivateKey, rootPublicKey) = root.rootFolderKeyPair
        // As TreeUtilsImpl opens them: a locker shared only with a group through the group's key (sealed to the root folder), one
        // shared with the user and filed under the root folder, or a business user's own, with the root folder's keys; else with
        // the identity.
        val (locker, lockerKeys) = when {
            response.isSharedOnlyWithGroup() -> cryptoUtils.getLockerFromVaultItem(response, items, rootPrivateKey, rootPublicKey, identity)
            (response.isShareRead() || currentUser.organizationKey != null) && response.itemKey?.folderId == root.itemId ->
                cryptoUtils.reencryptItem(response, rootPrivateKey, rootPublicKey)
            else -> cryptoUtils.decryptItemKey(response, identity)
        }
        val item = LockerItem.emptyLockerItem(
            locker, lockerKeys, response.toItem(base64),
            isShareRead = response.isShareRead(), isShareOwner = response.isShareOwner(), sharedEmails = response.getSharedEmails(currentUser),
        ).copy(accessRole = response.getAccessRole())
        // A pending invitation's tree is seen once it is accepted: till then the locker has an empty tree.
        if (treeResponse == null && response.itemKey?.status == StatusType.PENDING) return item
        // The tree shares the locker's item key pair: the locker's key opens its value key, for owner and receiver alike.
        val (tree, treeKeys) = cryptoUtils.decryptItem(treeResponse!!, lockerKeys.decryptedItemPrivateKey)
        val live = tree.tree.filter { !it.isDeleted && it.path != "/" }
        val size = live.sumOf { it.size }
        return item.copy(
            fileSize = formatAsFileSize(size),
            modtime = treeResponse.valueVersion,
            itemsCount = live.count { !it.path.contains('/') },
            size = size,
            decryptedTree = tree,
            decryptedTreeKeys = treeKeys,
            treeItem = treeResponse.toItem(base64),
        )
    }

    private fun newPrivateKey() = base64.encodeToString(keyPairGenerator.generateSigningKeyPair().privateKey)

    /** Recovers the cloud keys after an unlock (PritaRixRecoveryImpl). */
    override suspend fun verifyPritaRix(password: ByteArray) = pritaRixRecovery.verifyPritaRix(password)
    override suspend fun getLocalLocker(): LockerItem? = throw NotImplementedError("getLocalLocker")
    override suspend fun getLocalLockers(): LockerData = throw NotImplementedError("getLocalLockers")
    /** Deletes the locker item and its tree item on the server; the lockers are listed again without it. */
    override suspend fun deleteLocker(lockerItem: LockerItem): LockerData {
        val requests = listOf(lockerItem.lockerItem, lockerItem.treeItem).map { item ->
            ItemDeleteRequest(
                base64.encodeToString(item.editorSignature), item.identityKeyId, item.itemId, base64.encodeToString(item.value),
                base64.encodeToString(item.valueSignature), item.valueVersion, base64.encodeToString(item.editorSignature),
            )
        }
        itemsRepository.deleteItems(requests, (System.currentTimeMillis() / 1000).toString())
        return getLockers()
    }

    /** Moves the entries (and what lies below them) under the folder at path; "/" or null is the locker's top. */
    override suspend fun moveItems(
        path: String?, items: List<ContentItem>, locker: LockerItem?, rootFolderItem: RootFolderItem?, doIfError: () -> Unit,
    ) {
        try {
            val current = locker ?: throw IllegalArgumentException("No locker to move in")
            val tree = current.decryptedTree.tree
            val target = path?.takeIf { it != "/" }?.trimEnd('/')
            val parent = tree.firstOrNull { it.path == (target ?: "/") }
            val moved = tree.filter { entry -> items.any { it.id == entry.id } }
            writeTree(current, identityRepository.getLocalIdentity(), tree.map { entry ->
                val from = moved.firstOrNull { entry.path == it.path || entry.path.startsWith("${it.path}/") } ?: return@map entry
                val base = from.path.substringAfterLast('/')
                val to = if (target == null) base else "$target/$base"
                entry.copy(path = to + entry.path.removePrefix(from.path), parentId = if (entry.id == from.id) parent?.id else entry.parentId)
            })
        } catch (e: Exception) {
            doIfError()
            throw e
        }
    }

    /**
     * Takes the entries (and what lies below them) out of the trash; with restoreTrashBin, every
     * trashed entry of the locker. Where a live entry holds the same path, the listener, told the free name
     * the entry would take, decides:
     * RENAME gives the restored one a free name, REPLACE drops the live one, SKIP leaves it in the
     * trash, CANCEL stops there. Returns how many entries were restored.
     */
    override suspend fun restoreItems(
        items: List<ContentItem>, locker: LockerItem, restoreTrashBin: Boolean, rootFolderItem: RootFolderItem,
        restoreItemListener: suspend (TreeObject, String) -> SelsaNixRepository.RestoreConflictAction,
    ): Int {
        val current = getSingleLocker(locker, rootFolderItem)
        var tree = current.decryptedTree.tree
        val chosen = tree.filter { entry -> entry.isDeleted && (restoreTrashBin || items.any { it.id == entry.id }) }
        // Only the topmost chosen entries are restored by path; what lies below them follows.
        val tops = chosen.filterNot { entry -> chosen.any { it !== entry && entry.path.startsWith("${it.path}/") } }
        var restored = 0
        for (top in tops) {
            var path = top.path
            if (tree.any { !it.isDeleted && it.path == path }) {
                when (restoreItemListener(top, freePath(tree, top.path).substringAfterLast('/'))) {
                    SelsaNixRepository.RestoreConflictAction.RENAME -> path = freePath(tree, top.path)
                    SelsaNixRepository.RestoreConflictAction.REPLACE ->
                        tree = tree.filterNot { !it.isDeleted && (it.path == path || it.path.startsWith("$path/")) }
                    SelsaNixRepository.RestoreConflictAction.SKIP -> continue
                    SelsaNixRepository.RestoreConflictAction.CANCEL -> break
                }
            }
            tree = tree.map { entry ->
                if (entry.isDeleted && (entry.path == top.path || entry.path.startsWith("${top.path}/"))) {
                    restored++
                    entry.copy(locked = false, path = path + entry.path.removePrefix(top.path))
                } else entry
            }
        }
        if (restored > 0) writeTree(current, identityRepository.getLocalIdentity(), tree)
        return restored
    }

    /** Deletes trashed entries for good; with clearTrashBin, every trashed entry of the locker (of every locker when none is given). */
    override suspend fun deleteMultiLockerItems(items: List<ContentItem>, locker: LockerItem?, clearTrashBin: Boolean, rootFolderItem: RootFolderItem?) {
        val identity = identityRepository.getLocalIdentity()
        for (current in locker?.let { listOf(it) } ?: getLockers().lockers) {
            val tree = current.decryptedTree.tree
            val paths = tree.filter { entry -> (clearTrashBin && entry.isDeleted) || items.any { it.id == entry.id } }.map { it.path }
            if (paths.isEmpty()) continue
            writeTree(current, identity, tree.filterNot { entry -> paths.any { entry.path == it || entry.path.startsWith("$it/") } })
        }
    }

    /** "name (n).ext" with the lowest n that no entry of the tree holds. */
    private fun freePath(tree: List<TreeObject>, path: String): String {
        val dir = path.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }
        val name = path.substringAfterLast('/')
        val stem = name.substringBeforeLast('.')
        val ext = name.removePrefix(stem)
        return generateSequence(1) { it + 1 }.map { "$dir$stem ($it)$ext" }.first { candidate -> tree.none { it.path == candidate } }
    }

    /**
     * Takes [filesIds]' icons out of the locker's icons set: the set is read, sealed again without them (as the uploader
     * seals an icon) and named in the tree in place of the old one, which is deleted.
     */
    override suspend fun deleteIcons(filesIds: List<String>, locker: LockerItem, rootFolderItem: RootFolderItem) {
        val icons = locker.decryptedTree.icons ?: return
        val storage = get<CloudStorageRepository>()
        val url = storage.requestDownloadUrls(locker.id, listOf(icons.url)).firstOrNull()?.downloadUrl ?: return
        val kept = get<IconDownloadService>().fetchIcons(base64.decode(icons.tag), base64.decode(icons.iv), base64.decode(icons.key), url)
            .filter { it.fileId !in filesIds }
        val keys = get<KeyNonceGenerator>()
        val sealed = get<UploadApi>().uploadIcon(locker.id, "icons", Cbor.encodeToByteArray(PreviewList(kept)), keys.generateKey(), keys.generateNonce())
            ?: return
        val tree = locker.decryptedTree.copy(icons = Icons(sealed.iv, sealed.key, sealed.tag, sealed.url))
        writeTree(locker.copy(decryptedTree = tree), identityRepository.getLocalIdentity(), tree.tree)
        storage.delete(locker.id, listOf(icons.url))
    }
    /** A business user's option items carry the organization key's fields (ItemFactory.optionItemFieldsRecovery): those that
     *  name none, or another key, get them again. A private user's are left as they are. */
    override suspend fun optionItemFieldsRecovery() {
        val organizationKey = userRepository.getLocalCurrentUser().organizationKey ?: return
        val stale = itemsRepository.getSettingsItem(identityRepository.getLocalIdentity().identityId).items
            .filter { it.organizationKeyUuid != organizationKey.uuid }
        if (stale.isEmpty()) return
        // Read again for its master key: at unlock this runs beside the identity's unlock (AsyncUnlockCoroutine); not yet
        // unlocked, the items wait for the next unlock rather than failing this one.
        val identity = identityRepository.getLocalIdentity().takeIf { it.masterKey.isNotEmpty() } ?: return
        val mended = stale.map { itemFactory.optionItemFieldsRecovery(identity, organizationKey, it.toItem(base64)) }
        itemsRepository.syncItems(mended, identity, cryptoUtils, UUID.randomUUID().toString())
    }
    /** The files that request links received, opened locker by locker with the user's keys. */
    override suspend fun collectRequestFolderItems(): List<RequestFolder> {
        val identity = identityRepository.getLocalIdentity()
        // A business user's lockers are sealed to the root folder, as getLockers opens them.
        val root = userRepository.getLocalCurrentUser().organizationKey?.let { fetchAll(identity).firstOrNull { it.isRootFolder() } }
        val handler = LockerHandlerImpl(cryptoUtils, base64, get())
        return FormatRequestFolderContinuation2(get<IdentityItemApi>().getRequestFolders(), HandlerResult(root), handler, identity)()
    }
    override suspend fun getRootItem(rootFolderId: String): RootItem = getRootFolderItem(rootFolderId)
    override suspend fun getRootFolderItem(rootFolderId: String): RootItem {
        val identity = identityRepository.getLocalIdentity()
        return rootFolderItem(fetchAll(identity).first { it.itemId == rootFolderId }, identity).toRootItem()
    }

    private companion object {
        const val CONFIG_VERSION = "3.0.0"
        const val CRYPTO_VERSION = 1
        const val TREE_VERSION = "3.0.0"
    }
}
