/*
 * Builds CreateShareRequest payloads that give another party access to a locker item, whether that
 * party is a trusted key, a group, or an email address with no account yet. For key-based shares,
 * the item's private key and its item secret key are each sealed to the recipient's public keys
 * with the sealed-box cypher. Each ciphertext is then signed with several keys and base64-encoded.
 * The local identity private key is first unwrapped with the symmetric cypher using the identity's
 * master key. Shares to non-users carry no keys, only a pending entry signed over the recipient
 * email and item id.
 */
package share.factory

import signature.SignatureMessages
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.items.group.Group
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.feature_share.data.remote.request.create.CreateKeyRequest
import com.quarolia.feature_share.data.remote.request.create.CreatePendingRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest

/**
 * Implements ShareCreator. ed25519Cypher seals and opens data against public key pairs, cypher
 * unwraps the stored identity private key, and signer produces raw signatures that are
 * base64-encoded before being placed in a request.
 */
class ShareRequestFactoryImpl(
    private val identityRepository: IdentityRepository,
    private val userRepository: UserRepository,
    private val ed25519Cypher: SealedBoxCypher,
    private val base64: CBase64,
    private val signer: Signer,
    private val cypher: SymmetricCypher
) : ShareCreator {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Builds one key entry through buildCreateKeyRequest, using parentItem's key pair to open the
     * item secret key. sharerIdentityKeyId uses the item's own identityKeyId first, then the first
     * local identity key's id, and throws only when both are null.
     */
    override suspend fun createTrustedShare(
        selectedItem: LockerItem,
        trustedKey: TrustedKey,
        parentItem: RootFolderItem,
        role: RoleType
    ): CreateShareRequest {
        val localIdentity = identityRepository.getLocalIdentity()
        return CreateShareRequest(
            itemId = selectedItem.id,
            keys = listOf(
                buildCreateKeyRequest(
                    localIdentity = localIdentity,
                    item = selectedItem,
                    itemsParent = parentItem,
                    trustedKey = trustedKey,
                    role = role
                )
            ),
            lockerName = selectedItem.title,
            pending = emptyList(),
            sharerEmail = userRepository.getLocalCurrentUser().email,
            sharerIdentityKeyId = selectedItem.lockerItem.identityKeyId
                ?: localIdentity.keys.firstOrNull()?.identityKeyId
                ?: throw Exception("Identity Id can't be null!")
        )
    }

    /**
     * Follows the same steps as buildCreateKeyRequest, with three differences: both keys are
     * sealed directly to group.publicKey without base64 decoding, group.id is the signer key id,
     * and identityKeyId is the local identity's first key rather than the recipient's.
     */
    override suspend fun createGroupShare(
        selectedItem: LockerItem,
        group: Group,
        parentItem: RootFolderItem,
        role: RoleType
    ): CreateShareRequest {
        val localIdentity = identityRepository.getLocalIdentity()
        val localUser = userRepository.getLocalCurrentUser()
        // The current user's email is the sharerEmail, and for editors it is also the key entry's
        // sessionId.
        val sessionId = localUser.email


        val itemPrivateKey = selectedItem.decryptedLockerKeys.decryptedItemPrivateKey

        // Only the first identity key is used; first() throws NoSuchElementException when the
        // identity has no keys.
        val identityPrivateKey = cypher.decrypt(
            localIdentity.keys.first().encryptedPrivateKey,
            localIdentity.masterKey
        )

        val itemKeyPairForGroup =
            ed25519Cypher.encrypt(
                itemPrivateKey,
                group.publicKey
            )

        // Editors put their own email in the key entry. Any other role takes the first shared
        // email, and first() throws when sharedEmails is empty.
        val userEmail =
            if (selectedItem.accessRole == RoleType.EDITOR) sessionId else selectedItem.sharedEmails.first().email

        // The branches are checked in order. An item key with an encrypted secret is opened with
        // the parent root-folder key pair, falling back to the identity private key and first
        // identity public key when the parent has no pair. An item key without that secret yields
        // null before groupKey is consulted, so the group key is read only when itemKey is null.
        // Any null result makes the trailing !! throw NullPointerException.
        val itemSecretKeyForParent: ByteArray = when {
            selectedItem.lockerItem.itemKey?.encryptedSecretPrivateKey != null -> {
                val parentKeyPair = parentItem?.rootFolderSecretKeyPair
                val parentSecretKey = parentKeyPair?.first ?: identityPrivateKey
                val parentPublicKey = parentKeyPair?.second ?: localIdentity.keys.first().publicKey
                // Decrypt item key with parent key
                ed25519Cypher.decrypt(
                    selectedItem.lockerItem.itemKey?.encryptedSecretPrivateKey!!,
                    KeyPair(
                        parentSecretKey,
                        parentPublicKey
                    )
                )
            }

            // Item key without an encrypted secret key
            selectedItem.lockerItem.itemKey != null -> null

            selectedItem.groupKey != null -> {
                // Item is owned by group
                selectedItem.groupKey?.itemSecretPrivateKey
            }

            else -> null
        }!!
        // Seals the recovered secret key to the group so that holders of the group's private key
        // can open it.
        val encryptedItemSecretKey = ed25519Cypher.encrypt(
            itemSecretKeyForParent,
            group.publicKey
        )

        // The item private key and the identity private key each sign both ciphertexts, while the
        // item secret key signs only its own ciphertext, giving five signatures in all.
        return CreateShareRequest(
            itemId = selectedItem.id,
            keys = listOf(
                CreateKeyRequest(
                    dekEncryptedInfo = selectedItem.lockerItem.dekInfo,
                    sessionId = userEmail,
                    itemKey = base64.encodeToString(
                        itemKeyPairForGroup
                    ),
                    secretItemKey = base64.encodeToString(encryptedItemSecretKey),
                    signerKeyId = group.id,
                    identityKeyId = localIdentity.keys.first().identityKeyId,
                    signItemSecretKey = sign(encryptedItemSecretKey, itemPrivateKey),
                    signItemKeyPair = sign(itemKeyPairForGroup, itemPrivateKey),
                    signItemSecretKeyWithIdentity = sign(encryptedItemSecretKey, identityPrivateKey),
                    signItemSecretKeyWithItemSecretKey = sign(
                        encryptedItemSecretKey,
                        itemSecretKeyForParent
                    ),
                    signKeyPair = sign(itemKeyPairForGroup, identityPrivateKey),
                    version = selectedItem.lockerItem.version,
                    role = role?.label
                )
            ),
            lockerName = selectedItem.title,
            pending = emptyList(),
            sharerEmail = sessionId,
            sharerIdentityKeyId = selectedItem.lockerItem.identityKeyId
                ?: localIdentity.keys.firstOrNull()?.identityKeyId
                ?: throw Exception("Identity Id can't be null!")
        )
    }

    /**
     * Goes to a pending share when the status is EmailNonUser or the trusted key has an empty
     * identityKeyId. Otherwise it builds a full key share with no parent item.
     */
    override suspend fun createEmailShare(
        selectedItem: LockerItem,
        trustedKeyOrEmailStatus: Pair<EmailStatus, TrustedKey>,
        role: RoleType
    ): CreateShareRequest {
        val localIdentity = identityRepository.getLocalIdentity()

        val nonUser =
            trustedKeyOrEmailStatus.first is EmailStatus.EmailNonUser
        val trustedKey: TrustedKey = trustedKeyOrEmailStatus.second as TrustedKey

        return if (nonUser || trustedKey.identityKeyId.isEmpty()) {// recipient has no account
            createPendingShareRequest(localIdentity, selectedItem, trustedKey, role)
        } else { // recipient has an account
            createShareRequestForUser(localIdentity, selectedItem, trustedKey, role)
        }
    }

    /**
     * Each key is sealed to a different recipient key. The item private key goes to the trusted
     * key's root-folder publicKey, and the item secret key goes to its root-folder
     * secretPublicKey. When there is no root folder, both go to trustedKey.publicKey. Every
     * recipient key is base64-decoded first. signerKeyId is the root folder's itemId, so it is
     * null when the trusted key has no root folder.
     */
    fun buildCreateKeyRequest(
        localIdentity: Identity,
        item: LockerItem,
        itemsParent: RootFolderItem?,
        trustedKey: TrustedKey,
        role: RoleType?
    ): CreateKeyRequest {
        val itemPrivateKey = item.decryptedLockerKeys.decryptedItemPrivateKey
        val identityPrivateKey =
            cypher.decrypt(
                localIdentity.keys.first().encryptedPrivateKey,
                localIdentity.masterKey
            )
        val encryptedKeyPairForUser =
            ed25519Cypher.encrypt(
                itemPrivateKey,
                trustedKey.rootFolder?.publicKey?.let { base64.decode(it) }
                    ?: base64.decode(trustedKey.publicKey)
            )
        // The branch order matches createGroupShare. When itemsParent is null, the parent pair is
        // null, so the encrypted secret is opened with the local identity private key and first
        // identity public key.
        val itemSecretKeyForParent: ByteArray = when {
            item.lockerItem.itemKey?.encryptedSecretPrivateKey != null -> {
                val parentKeyPair = itemsParent?.rootFolderSecretKeyPair
                val parentSecretKey = parentKeyPair?.first ?: identityPrivateKey
                val parentPublicKey = parentKeyPair?.second ?: localIdentity.keys.first().publicKey
                // Decrypt item key with parent key
                ed25519Cypher.decrypt(
                    item.lockerItem.itemKey?.encryptedSecretPrivateKey!!,
                    KeyPair(
                        parentSecretKey,
                        parentPublicKey
                    )
                )
            }

            // Item key without an encrypted secret key
            item.lockerItem.itemKey != null -> null

            item.groupKey != null -> {
                // Item is owned by group
                item.groupKey?.itemSecretPrivateKey
            }

            else -> null
        }!!
        // If only the root folder's secretPublicKey is missing, the secret key falls back to
        // trustedKey.publicKey, while the item key may still go to the root-folder publicKey.
        val encryptedItemSecretKey = ed25519Cypher.encrypt(
            itemSecretKeyForParent,
            trustedKey.rootFolder?.secretPublicKey?.let { base64.decode(it) }
                ?: base64.decode(trustedKey.publicKey)
        )

        return CreateKeyRequest(
            dekEncryptedInfo = item.lockerItem.dekInfo,
            sessionId = trustedKey.email,
            itemKey = base64.encodeToString(
                encryptedKeyPairForUser
            ),
            secretItemKey = base64.encodeToString(encryptedItemSecretKey),
            signerKeyId = trustedKey.rootFolder?.itemId,
            identityKeyId = trustedKey.identityKeyId,
            signItemSecretKey = sign(encryptedItemSecretKey, itemPrivateKey),
            signItemKeyPair = sign(encryptedKeyPairForUser, itemPrivateKey),
            signItemSecretKeyWithIdentity = sign(encryptedItemSecretKey, identityPrivateKey),
            signItemSecretKeyWithItemSecretKey = sign(
                encryptedItemSecretKey,
                itemSecretKeyForParent
            ),
            signKeyPair = sign(encryptedKeyPairForUser, identityPrivateKey),
            version = item.lockerItem.version,
            role = role?.label
        )
    }

    /**
     * Passes a null parent, so the item secret key is always opened with the local identity key
     * pair. Unlike createTrustedShare, sharerIdentityKeyId has no identity fallback and throws
     * when the item has no identityKeyId.
     */
    suspend fun createShareRequestForUser(
        localIdentity: Identity,
        selectedItem: LockerItem,
        trustedKey: TrustedKey,
        role: RoleType?
    ): CreateShareRequest {
        val sessionId = userRepository.getLocalCurrentUser().email
        return CreateShareRequest(
            itemId = selectedItem.id,
            keys = listOf(
                buildCreateKeyRequest(
                    localIdentity = localIdentity,
                    item = selectedItem,
                    itemsParent = null,
                    trustedKey = trustedKey,
                    role = role
                )
            ),
            lockerName = selectedItem.title,
            pending = emptyList(),
            sharerEmail = sessionId,
            sharerIdentityKeyId = selectedItem.lockerItem.identityKeyId
                ?: throw Exception("Identity Id can't be null!")
        )
    }

    /**
     * Sends no keys, only one pending entry. Its signature is over the bytes of
     * SignatureMessages.emailSignatureMessage built from the recipient email and item id, signed
     * with the unwrapped identity private key. dekInfo and version are fixed literals rather than
     * values read from the item.
     */
    suspend fun createPendingShareRequest(
        localIdentity: Identity,
        selectedItem: LockerItem,
        trustedKey: TrustedKey,
        role: RoleType?
    ): CreateShareRequest {
        val sessionId = userRepository.getLocalCurrentUser().email
        val identityPrivateKey =
            cypher.decrypt(
                localIdentity.keys.first().encryptedPrivateKey,
                localIdentity.masterKey
            )
        return CreateShareRequest(
            itemId = selectedItem.id,
            keys = emptyList(),
            lockerName = selectedItem.title,
            pending = listOf(
                CreatePendingRequest(
                    acl = role?.label,
                    dekInfo = "XChaCha20-Poly1305-IETF",
                    email = trustedKey.email,
                    signature = base64.encodeToString(
                        signer.sign(
                            SignatureMessages.emailSignatureMessage(
                                trustedKey.email,
                                selectedItem.id
                            ).toByteArray(),
                            identityPrivateKey,
                            false
                        )
                    ),
                    version = "1.2.0",
                )
            ),
            sharerEmail = sessionId,
            sharerIdentityKeyId = selectedItem.lockerItem.identityKeyId
                ?: throw Exception("Identity Id can't be null!")
        )
    }

    /**
     * Every signature field in the requests above goes through this helper, which signs the raw
     * bytes with the given key and returns the base64 text of the signature.
     */
    fun sign(message: ByteArray, key: ByteArray): String = signer.sign(message, key)
        .run { base64.encodeToString(this) }

}
