/*
 * Holds an organization's key material as raw bytes: two encrypted private keys, public keys,
 * signatures, and a list of per-item key entries.
 */
package com.quarolia.domain.model.user

data class OrganizationKey(
    val encryptedItemPrivateKey: ByteArray,
    val encryptedSecretPrivateKey: ByteArray,
    val itemPublicKey: ByteArray,
    val itemSecretSignature: ByteArray,
    val itemSignature: ByteArray,
    val items: List<OrganizationKeyItem>,
    val organizationUuid: String,
    val secretPublicKey: ByteArray,
    val secretSignature: ByteArray,
    val uuid: String
)
