/*
 * Links one item's id and types to its two public keys, stored as raw bytes.
 */
package com.quarolia.domain.model.user

data class OrganizationKeyItem(
    val itemId: String,
    val itemType: String,
    val publicKey: ByteArray,
    val secretPublicKey: ByteArray,
    val type: String
)
