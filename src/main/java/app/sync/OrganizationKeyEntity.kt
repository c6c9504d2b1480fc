/*
 * Key and signature byte arrays for an organization uuid; equality compares these arrays by
 * reference.
 */
package app.sync

data class OrganizationKeyEntity(
    val encryptedItemPrivateKey: ByteArray,
    val encryptedSecretPrivateKey: ByteArray,
    val itemPublicKey: ByteArray,
    val itemSecretSignature: ByteArray,
    val itemSignature: ByteArray,
    val organizationUuid: String,
    val secretPublicKey: ByteArray,
    val secretSignature: ByteArray,
    val uuid: String
)
