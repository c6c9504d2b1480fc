/*
 * LockerItem pairs a locker's metadata with its decrypted tree, its key material and the encrypted
 * Item records it came from, as a content item that can be both parcelled and serialized. The
 * companion builder makes a placeholder from a Locker and its decrypted keys before any tree is
 * decrypted. Sharing state is read from sharedEmails and accessRole.
 */
package com.quarolia.domain.model.locker.contentitem

import com.quarolia.domain.errors.EmptyShardUrlException
import com.quarolia.domain.model.FilePreview
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.locker.GroupKey
import com.quarolia.domain.model.locker.Keys
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.user.RoleType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Because both Parcelize and Serializable apply, every constructor property type must support
 * both. isRemoved and accessRole are var and take part in the data class equals and hashCode, so
 * changing them changes equality.
 */
@Parcelize
@Serializable
data class LockerItem(
    override val id: String,
    override val title: String,
    val version: String,
    override val modtime: String,
    override val itemsCount: Int,
    override val path: String = "",
    override val size: Long,
    override val fileSize: String,
    override val filePreview: FilePreview? = null,
    val decryptedTree: Tree,
    val keys: Keys,
    val markedForDeletion: Boolean,
    val cryptoVersion: Int,
    val shardUrl: String,
    val decryptedLockerKeys: DecryptedItemKeys,
    val decryptedTreeKeys: DecryptedItemKeys,
    val lockerItem: Item,
    val treeItem: Item,
    val isOutdated: Boolean = false,
    val isShareRead: Boolean = false,
    val isShareOwner: Boolean = false,
    var isRemoved: Boolean = false,
    var accessRole: RoleType? = null,
    val sharedEmails: List<SharedReceiver> = emptyList(),
    val groupTitle: String? = null,
    val groupKey: GroupKey? = null,
    val catalogsItems: List<Item> = ArrayList(),
) : ContentItem() {

    /**
     * A single receiver gives false; only two or more make the locker count as shared.
     */
    fun isSharedLocker() = sharedEmails.size > 1

    // Property form of isSharedLocker(); both forms have callers.
    val isSharedLocker: Boolean
        /**
         * On the JVM this getter would get the name isSharedLocker(), the same signature as the
         * function above, so it is renamed to keep both forms.
         */
        @JvmName("isSharedLockerValue") get() = isSharedLocker()
    /**
     * Only EDITOR counts; a null accessRole or any other role gives false.
     */
    fun haveEditorRole() = accessRole == RoleType.EDITOR

    companion object {
        /**
         * Throws EmptyShardUrlException when locker.shardUrl is null. A null name becomes an empty
         * title. The tree, tree keys and tree Item are empty, and size, itemsCount and modtime are
         * zero or blank until real data replaces them.
         */
        @Throws(EmptyShardUrlException::class)
        fun emptyLockerItem(
            locker: Locker,
            lockerKeys: DecryptedItemKeys,
            encryptedLocker: Item,
            fileSize: String = "",
            isOutdated: Boolean = false,
            isShareRead: Boolean = false,
            isShareOwner: Boolean = false,
            sharedEmails: List<SharedReceiver> = emptyList(),
        ) = LockerItem(
            id = locker.itemId,
            title = locker.name ?: "",
            version = locker.configVersion,
            cryptoVersion = locker.cryptoVersion,
            decryptedTree = Tree(null, emptyList(), ""),
            modtime = "",
            markedForDeletion = locker.markedForDeletion,
            keys = locker.keys,
            size = 0,
            itemsCount = 0,
            fileSize = fileSize,
            shardUrl = locker.shardUrl ?: throw EmptyShardUrlException,
            decryptedLockerKeys = lockerKeys,
            decryptedTreeKeys = DecryptedItemKeys(ByteArray(0), ByteArray(0)),
            lockerItem = encryptedLocker,
            treeItem = Item.emptyTreeItem(),
            isOutdated = isOutdated,
            isShareRead = isShareRead,
            isShareOwner = isShareOwner,
            sharedEmails = sharedEmails,
            groupTitle = locker.groupTitle,
            groupKey = locker.groupKey,
        )
    }
}
