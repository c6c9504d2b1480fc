/*
 * Decrypts a batch of locker and item responses into LockerData. It takes a B2C path when the
 * current user has no organization key, and a B2B path that first decrypts the root item with the
 * identity. Each decrypted locker tree is then checked for duplicated paths, duplicated ids, or a
 * missing or repeated root entry. Lockers that fail are dropped from the result, and each
 * schedules a one-time FixLockersDuplicatesJob carrying its ids.
 */
package app.locker.handler

import com.quarolia.domain.errors.EmptyRootFolderException
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.RootItem
import com.quarolia.domain.model.items.toRootFolder
import com.quarolia.domain.model.locker.LockerData
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.selsanix.operations.jobs.FixLockersDuplicatesJob
import com.quarolia.selsanix.remote.response.item.ItemResponse
import items.repository.HandlerResult
import androidx.work.Data
import androidx.work.OneTimeWorkRequest

class FormatLockersCoroutine(
    private val handler: LockerItemsRepository,
    private val request: HandlerResult,
    private val identity: Identity,
    private val includeDeleted: Boolean
) {
    suspend fun format(): LockerData {
        val lockerResult = if (handler.userRepository.getLocalCurrentUser().organizationKey == null) {
            handler.performanceMonitor.start("Decrypt Lockers B2C")
            // With includeDeleted set, items go through filterByStatus; otherwise each goes
            // through processPendingItem.
            val filter: suspend (ItemResponse, LockerItem) -> LockerItem = { response, item ->
                if (includeDeleted) {
                    handler.filterByStatus(response, item)
                } else {
                    handler.processPendingItem(response, item)
                }
            }
            handler.decryptItems(request.lockers + request.items, itemFilter = filter).also {
                handler.performanceMonitor.stop("")
            }
        } else {
            // The B2B path cannot run without a root response, and it throws here before any
            // timing starts.
            val rootResponse = request.rootResponse ?: throw EmptyRootFolderException
            // The decrypted pair supplies the private halves: first for signing, second for
            // encryption. Each is joined with the matching base64-decoded public key from the
            // response.
            val root = handler.cryptoUtils.decryptItemWithIdentity(rootResponse, identity).let {
                RootItem(
                    itemId = rootResponse.itemId,
                    signingKey = KeyPair(it.first, handler.base64.decode(rootResponse.publicKey)),
                    encryptionKey = KeyPair(it.second, handler.base64.decode(rootResponse.secretPublicKey))
                )
            }

            handler.performanceMonitor.start("Decrypt Lockers B2B")
            val filter: suspend (ItemResponse, LockerItem) -> LockerItem = { response, item ->
                when {
                    // Items carrying a group title skip both status filters and are kept as they
                    // are.
                    item.groupTitle != null -> item
                    includeDeleted -> handler.filterByStatus(response, item)
                    else -> handler.processPendingItem(response, item)
                }
            }
            handler.decryptLockers(
                encryptedItems = request.lockers + request.items,
                parentRoot = root,
                itemFilter = filter
            ).also {
                handler.performanceMonitor.stop("")
            }.also {
                // The root folder id and cache are updated only after B2B decryption returns; the
                // B2C path never touches them.
                handler.setRootFolderItemIdUseCase(root.itemId)
                handler.rootFolderItemCache.set(identity.identityId, root.toRootFolder())
            }
        }

        val invalidLockers = arrayListOf<LockerItem>()
        // A tree is invalid on duplicated paths or ids, or when newer versions lack exactly one root entry.
        val validLockers = lockerResult.lockers.asSequence().filter {
            val itemTree = it.decryptedTree.tree
            val lockerVersion = it.version

            // With TRASH_BIN on, deleted items are ignored only for the path check; the id check
            // below still counts every item.
            val groupedByPath = when (handler.featureToggleManager.isEnabled(FeatureToggle.TRASH_BIN)) {
                true -> itemTree.filter { item -> !item.isDeleted }
                else -> itemTree
            }.groupBy { item ->  item.path }.values

            val duplicatedPaths = groupedByPath.any { value -> value.size > 1 }
            // For example, a version "3.0.0" tree with zero or two items at path "" is invalid;
            // versions 1.0.0 and 2.0.0 skip this check.
            val noDefinedItem = if (lockerVersion != "2.0.0" && lockerVersion != "1.0.0") {
                itemTree.count { item -> item.path == "" } != 1
            } else {
                false
            }
            val duplicatedIds = itemTree.groupBy { item -> item.id }.values.any { value -> value.size > 1 }
            val isNotValid = duplicatedPaths || noDefinedItem || duplicatedIds

            // This side effect runs while the sequence is consumed, so invalidLockers is filled by
            // toList before the loop below reads it.
            if (isNotValid) {
                handler.logger.e("Locker tree ${it.id} NOT VALID")
                invalidLockers += it
            }

            !isNotValid
        }.toList()

        invalidLockers.forEach {
            val lockerId = it.id
            val lockerVersion = it.version
            val item = it.treeItem.itemId
            // The root id is taken from the decrypted result and may be null.
            val rootId = lockerResult.root?.itemId

            val data = Data.Builder()
                .putString("data_lockerId", lockerId)
                .putString("data_lockerVersion", lockerVersion)
                .putString("data_treeId", item)
                .putString("root_folderId", rootId)
                .build()
            val work = OneTimeWorkRequest.Builder(FixLockersDuplicatesJob::class.java)
                .setInputData(data)
                .build()
            // One work request is enqueued per invalid locker on every call, with no check for
            // work already queued.
            handler.workManager.enqueue(listOf(work))
        }

        // Only the lockers list is replaced; the rest of the decrypted result, including root, is
        // kept.
        return lockerResult.copy(lockers = validLockers)
    }
}
