/*
 * Builds and updates Item objects from a raw value, an ItemType and key material, with variants
 * for a single identity, temporary items, locker-bound items and organization items under a root
 * folder.
 */
package com.quarolia.domain.interfaces.factories

import com.quarolia.domain.errors.EmptyIdentityKeysException
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.Item
import com.quarolia.domain.model.items.ItemType
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.domain.model.share.IdentityKeyPair
import com.quarolia.domain.model.user.OrganizationKey

interface ItemFactory {

    @Throws(EmptyIdentityKeysException::class)
    fun createItem(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        folderId: String?,
        itemKeyPair: KeyPair
    ): Item

    fun createTempItem(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        identityKeyPair: IdentityKeyPair,
        folderId: String?,
        itemKeyPair: KeyPair,
        _secretItemKeyPair: KeyPair? = null
    ): Item

    /**
     * Parameter order differs from createTempItem: folderId comes before identity, so positional
     * calls must not be copied between the two.
     */
    fun createTempItemWithLockerKeys(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        folderId: String?,
        identity: Identity,
        identityKeyPair: IdentityKeyPair,
        lockerPublicKey: ByteArray,
        lockerSecretPublicKey: ByteArray,
        itemKeyPair: KeyPair,
        secretItemKeyPair: KeyPair? = null
    ): Item

    /**
     * Needs the item's already decrypted keys and returns the updated Item.
     */
    fun updateItem(value: ByteArray, identity: Identity, decryptedItemKeys: DecryptedItemKeys, item: Item): Item

    /**
     * Unlike createItem, folderId is non-null, and the organization key and both root folder key
     * pairs are required.
     */
    @Throws(EmptyIdentityKeysException::class)
    fun createItemB2B(
        itemId: String,
        value: ByteArray,
        type: ItemType,
        identity: Identity,
        organizationKey: OrganizationKey,
        rootFolderKeyPair: KeyPair,
        rootFolderSecretKeyPair: KeyPair,
        folderId: String,
        itemKeyPair: KeyPair
    ): Item

    @Throws(EmptyIdentityKeysException::class)
    fun createRootItem(itemId: String, organizationKey: OrganizationKey, identity: Identity): Item

    @Throws(EmptyIdentityKeysException::class)
    fun createOptionItem(identity: Identity, organizationKey: OrganizationKey): Item

    /**
     * Takes the existing Item together with the identity and organization key, and returns the
     * recovered Item.
     */
    @Throws(EmptyIdentityKeysException::class)
    fun optionItemFieldsRecovery(identity: Identity, organizationKey: OrganizationKey, item: Item): Item
}
