/*
 * Holds an identity's id, master key bytes and keys, and overrides equals and hashCode so the byte
 * array is compared by content rather than by array reference, which is the data class default.
 */
package com.quarolia.domain.model.identity

data class Identity(
    val identityId: String,
    val masterKey: ByteArray,
    val keys: List<Key>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Identity

        if (identityId != other.identityId) return false
        if (!masterKey.contentEquals(other.masterKey)) return false
        // List equality calls Key.equals on each element, in order.
        if (keys != other.keys) return false

        return true
    }

    override fun hashCode(): Int {
        var result = identityId.hashCode()
        result = 31 * result + masterKey.contentHashCode()
        result = 31 * result + keys.hashCode()
        return result
    }
}
