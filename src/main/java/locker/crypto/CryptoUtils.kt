package locker.crypto

import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.StorageValue
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.CatalogData
import com.quarolia.domain.model.locker.Locker
import com.quarolia.domain.model.locker.PemKeyPair
import com.quarolia.domain.model.locker.Tree
import com.quarolia.domain.model.locker.contentitem.DecryptedItemKeys
import com.quarolia.selsanix.remote.response.item.ItemResponse

/**
 * Cryptographic operations on locker items, keys and identities.
 */
public interface CryptoUtils {

    /**
     * Returns two derived byte arrays; the pair order is fixed by callers, so keep the first and
     * second roles stable when changing the derivation.
     */
    public fun deriveKeys(
        email: String,
        passphrase: String,
        keyDerivationSalt: ByteArray,
        masterSalt: ByteArray,
    ): Pair<ByteArray, ByteArray>

    /**
     * Seals [encryptedBytes] to the identity's public key.
     */
    public fun unwrapKey(identity: Identity, encryptedBytes: ByteArray): ByteArray

    public fun decryptString(identity: Identity, base64Text: String): String

    /**
     * Uses a raw symmetric key, while the identity-based variants below resolve the key from the
     * identity first.
     */
    public fun decryptMetadata(response: ItemResponse, key: ByteArray): Pair<Tree, DecryptedItemKeys>

    public fun decryptItemKey(response: ItemResponse, identity: Identity): Pair<Locker, DecryptedItemKeys>

    public fun decryptItemMetadata(response: ItemResponse, identity: Identity): Pair<List<StorageValue>, DecryptedItemKeys>

    public fun decryptItemWithIdentity(response: ItemResponse, identity: Identity): Pair<ByteArray, ByteArray>

    public fun decryptItem(response: ItemResponse, key: ByteArray): Pair<Tree, DecryptedItemKeys>

    public fun encryptWithIdentity(identity: Identity, text: String): String

    /**
     * The caller supplies the IV; a fresh IV per encryption with the same key keeps ciphertexts
     * from repeating.
     */
    public fun reencryptItem(response: ItemResponse, key: ByteArray, iv: ByteArray): Pair<Locker, DecryptedItemKeys>

    public fun reencryptItemWithKey(
        response: ItemResponse,
        key: ByteArray,
        iv: ByteArray,
    ): Pair<ByteArray, ByteArray>

    public fun encryptItem(response: ItemResponse, key: ByteArray, iv: ByteArray): Pair<CatalogData, DecryptedItemKeys>

    public fun decryptVaultItemKeys(response: ItemResponse, key: ByteArray, iv: ByteArray): Pair<Tree, DecryptedItemKeys>

    public fun getKeyPair(storageValue: StorageValue, identity: Identity): PemKeyPair

    public fun getKeyPairFromKeychain(
        storageValue: StorageValue,
        keychain: Keychain,
    ): PemKeyPair

    /**
     * Combines item keys from one response into another, decrypting with the given identity.
     */
    public fun mergeItemKeys(from: ItemResponse, into: ItemResponse, identity: Identity): Pair<Tree, DecryptedItemKeys>

    public fun buildVaultItem(
        name: String,
        path: String,
        identity: Identity,
        clientId: String?,
    ): Pair<String, String>

    /**
     * Nullable result: null is distinct from false and should not be read as a failed check.
     */
    public fun verifySignature(data: ByteArray, signature: ByteArray, publicKey: ByteArray): Boolean?

    public suspend fun getLockerFromVaultItem(
        vaultItem: ItemResponse,
        userItems: List<ItemResponse>,
        keyEncryptingKey: ByteArray,
        signingKey: ByteArray,
        identity: Identity,
    ): Pair<Locker, DecryptedItemKeys>
}
