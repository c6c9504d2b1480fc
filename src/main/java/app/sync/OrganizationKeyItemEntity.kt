/*
 * Links an item id and type to two public key arrays.
 */
package app.sync

data class OrganizationKeyItemEntity(
    val itemId: String,
    val itemType: String,
    val publicKey: ByteArray,
    val secretPublicKey: ByteArray,
    val type: String
)
