/*
 * Runs as a WorkManager coroutine job that loads one locker's tree, gives a new path to tree
 * objects whose path repeats an earlier one, and writes the tree back. doWork reads the locker id,
 * version and tree id from the input data. While holding the shared OperationExecutorImpl.logger
 * mutex, it fetches the tree with fetchItemResponse and passes it to updateLockerTree for version
 * "3.0.0" or to uploadTreeLegacy for any other version. Both writers run the same
 * collectDuplicateTreeObjects pass and serialize the result as UTF-8 JSON. They differ only in
 * storage: one builds an updated item and syncs it, the other calls saveTree.
 */
package com.quarolia.selsanix.operations.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.selsanix.jobs.FixLockersRootFetcher
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.interfaces.FeatureToggleManager
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.repository.IdentityRepository
import items.repository.ItemsRemoteRepository
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import locker.crypto.CryptoUtils
import locker.crypto.OperationExecutorImpl
import v2.ItemRepositoryHandler
import logging.IconLog
import mapper.toItem as mapToDomain
import util.FileNameNormalizer
import com.quarolia.domain.repository.SelsaNixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tree.utils.TreeUtils
import util.UuidGenerator

class FixLockersDuplicatesJob(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * Dependencies are resolved from Koin on first use, not when the worker is constructed.
     */
    private val featureToggleManager: FeatureToggleManager by inject()
    private val remoteRepository: ItemRepositoryHandler by inject()
    private val identityRepository: IdentityRepository by inject()
    private val lockerRemote: ItemsRemoteRepository by inject()
    private val itemFactory: ItemFactory by inject()
    private val keyStore: CryptoUtils by inject()
    private val base64Codec: CBase64 by inject()
    private val itemRemote: TreeUtils by inject()
    internal val appSettings: Lazy<SelsaNixRepository> = inject()

    override suspend fun doWork(): Result {
        // A missing locker id, version or tree id fails the job before any work starts; the root
        // folder id may be absent and is passed on as null.
        val lockerId =
            inputData.getString("data_lockerId") ?: return Result.failure()
        val lockerVersion =
            inputData.getString("data_lockerVersion") ?: return Result.failure()
        val treeId = inputData.getString("data_treeId") ?: return Result.failure()
        val rootFolderId = inputData.getString("root_folderId")
        IconLog.i("Locker $lockerId duplicates fix job started")
        // The job always reports success; a failure is only logged.
        try {
            // Fetching and writing both run under this mutex, so other code taking the same lock
            // cannot run between the read and the write.
            OperationExecutorImpl.logger.withLock {
                val itemResponse = fetchItemResponse(treeId, rootFolderId, lockerId, lockerVersion)
                if (lockerVersion == "3.0.0") {
                    updateLockerTree(itemResponse, treeId)
                } else {
                    uploadTreeLegacy(itemResponse, lockerId)
                }
            }
            IconLog.i("Locker $lockerId duplicates fix job success")
        } catch (e: Exception) {
            IconLog.i("Locker $lockerId duplicates fix job fail! $e")
        }
        return Result.success()
    }

    suspend fun fetchItemResponse(
        treeId: String,
        rootFolderId: String?,
        lockerId: String,
        lockerVersion: String,
    ): Pair<Tree, DecryptedItemKeys?> {
        // Version "2.0.0" trees come straight from the repository with no item keys; any other
        // version is fetched as an item and decrypted, which also yields its keys.
        if (lockerVersion == "2.0.0") {
            return remoteRepository.getTree(lockerId) to null
        }

        val decryptedTree = lockerRemote.getItem(
            identityRepository.getLocalIdentity().identityId,
            treeId,
        )

        // The local identity is looked up again for the decryption call, and the optional root
        // folder id is handed to the getRootItem callback.
        val itemResponse = itemRemote.decryptCurrentTree(
            name = lockerId,
            identityId = identityRepository.getLocalIdentity().identityId,
            item = decryptedTree,
            getRootItem = FixLockersRootFetcher(this, rootFolderId),
        )
        return itemResponse
    }

    suspend fun updateLockerTree(
        itemResponse: Pair<Tree, DecryptedItemKeys?>,
        treeId: String
    ) {
        val decryptedIdentity = identityRepository.getLocalIdentity()
        // The item is fetched again because updateItem needs the current item, mapped to the
        // domain model, alongside the new bytes.
        val decryptedTree = lockerRemote.getItem(
            decryptedIdentity.identityId,
            treeId,
        )

        val resolvedTreeObjects = collectDuplicateTreeObjects(
            treeObject = itemResponse.first.tree,
            hiddenTrashEnabled = featureToggleManager.isEnabled(FeatureToggle.TRASH_BIN),
        )

        val tree = itemResponse.first.copy(
            tree = resolvedTreeObjects,
        )

        val serializedTree = Json.encodeToString(
            serializer = Tree.serializer(),
            value = tree
        ).toByteArray(Charsets.UTF_8)

        // The keys must be non-null here; for a "3.0.0" locker they come from decryptCurrentTree,
        // and a null throws, which doWork catches and only logs.
        val updatedItem = itemFactory.updateItem(
            value = serializedTree,
            identity = decryptedIdentity,
            decryptedItemKeys = itemResponse.second!!,
            item = decryptedTree.mapToDomain(base64Codec)
        )
        // A new UUID is generated for each sync call.
        lockerRemote.syncItems(
            listOf(updatedItem),
            decryptedIdentity,
            keyStore,
            UuidGenerator.generate()
        )
    }

    suspend fun uploadTreeLegacy(
        itemResponse: Pair<Tree, DecryptedItemKeys?>,
        lockerId: String
    ) {
        val resolvedTreeObjects = collectDuplicateTreeObjects(
            treeObject = itemResponse.first.tree,
            hiddenTrashEnabled = featureToggleManager.isEnabled(FeatureToggle.TRASH_BIN),
        )
        val tree = itemResponse.first.copy(
            tree = resolvedTreeObjects,
        )
        val serializedTree = Json.encodeToString(
            serializer = Tree.serializer(),
            value = tree
        ).toByteArray(Charsets.UTF_8)
        // Legacy lockers store the serialized bytes directly, with no item keys involved.
        remoteRepository.saveTree(
            serializedTree,
            lockerId,
        )
    }

    companion object {

        // Every object whose path repeats an earlier one gets a new, unique path.
        // With the trash bin enabled, deleted objects are left untouched and appended at the end.
        fun collectDuplicateTreeObjects(
            treeObject: List<TreeObject>,
            hiddenTrashEnabled: Boolean,
        ): List<TreeObject> {
            val eligibleTreeObjects = treeObject.let {
                if (hiddenTrashEnabled) {
                    // Deleted objects are kept out of the duplicate check only when the trash bin
                    // is on; with it off they are renamed like any other object.
                    it.filterNot { it.isDeleted }
                } else {
                    it
                }
            }
            val duplicates = mutableListOf<TreeObject>()
            // associateBy keeps insertion order and, for a repeated id, the last object; later
            // replacement by id keeps the entry's position, so the output follows the input order.
            val uniqueTreeObjects = eligibleTreeObjects.associateBy { it.id }.toMutableMap()
            val pathMap = eligibleTreeObjects.groupBy { it.path }
            // groupBy keeps each path's objects in input order, so the first object keeps the path
            // and only later ones are renamed; for example, A, B and C all at "x" make B and C
            // duplicates.
            for ((path, objects) in pathMap) {
                if (objects.size > 1) {
                    duplicates.addAll(objects.subList(1, objects.size))
                }
            }
            // Each rename is checked against the paths currently in the map, including paths
            // assigned earlier in this loop, so C is normalized against B's new path.
            duplicates.forEach { treeObject ->
                val normalizedPath = FileNameNormalizer.normalize(
                    treeObject.path,
                    uniqueTreeObjects.values.map { it.path },
                )
                val updated = treeObject.copy(path = normalizedPath)
                uniqueTreeObjects[updated.id] = updated
            }
            // Deleted objects are appended from the full input list in their original order.
            return uniqueTreeObjects.values.toList() +
                if (hiddenTrashEnabled) treeObject.filter { it.isDeleted } else emptyList()
        }
    }
}
