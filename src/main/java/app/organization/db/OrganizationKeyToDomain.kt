package app.organization.db

import com.quarolia.domain.model.user.OrganizationKey

/**
 * Builds the domain key from one OrganizationKeyEntity row; its items are loaded separately.
 */
fun organizationKeyToDomain(
    encryptedItemPrivateKey: ByteArray,
    encryptedSecretPrivateKey: ByteArray,
    itemPublicKey: ByteArray,
    itemSecretSignature: ByteArray,
    itemSignature: ByteArray,
    organizationUuid: String,
    secretPublicKey: ByteArray,
    secretSignature: ByteArray,
    uuid: String,
): OrganizationKey = OrganizationKey(
    encryptedItemPrivateKey = encryptedItemPrivateKey,
    encryptedSecretPrivateKey = encryptedSecretPrivateKey,
    itemPublicKey = itemPublicKey,
    itemSecretSignature = itemSecretSignature,
    itemSignature = itemSignature,
    items = emptyList(),
    organizationUuid = organizationUuid,
    secretPublicKey = secretPublicKey,
    secretSignature = secretSignature,
    uuid = uuid
)
