/*
 * Holds one key record: a public key, encrypted private and recovery keys, their signatures, a
 * salt, and dekInfo and version strings. The hand-written equals and hashCode cover all nine
 * fields and compare every ByteArray by content, so two separately built keys with equal bytes are
 * equal.
 */
package com.quarolia.domain.model.identity

data class Key(
    val identityKeyId: String,
    val publicKey: ByteArray,
    val encryptedPrivateKey: ByteArray,
    val encryptedRecoveryKey: ByteArray,
    val privateSignature: ByteArray,
    val recoverySignature: ByteArray,
    var salt: ByteArray,
    val dekInfo: String,
    val version: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Key

        if (identityKeyId != other.identityKeyId) return false
        if (!publicKey.contentEquals(other.publicKey)) return false
        if (!encryptedPrivateKey.contentEquals(other.encryptedPrivateKey)) return false
        if (!encryptedRecoveryKey.contentEquals(other.encryptedRecoveryKey)) return false
        if (!privateSignature.contentEquals(other.privateSignature)) return false
        if (!recoverySignature.contentEquals(other.recoverySignature)) return false
        // salt is a var, and hashCode reads it, so reassigning it changes the hash of a Key
        // already stored as a key in a hash-based set or map.
        if (!salt.contentEquals(other.salt)) return false
        if (dekInfo != other.dekInfo) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier chain as Identity, mixing fields in the order equals checks
        // them.
        var result = identityKeyId.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        result = 31 * result + encryptedPrivateKey.contentHashCode()
        result = 31 * result + encryptedRecoveryKey.contentHashCode()
        result = 31 * result + privateSignature.contentHashCode()
        result = 31 * result + recoverySignature.contentHashCode()
        result = 31 * result + salt.contentHashCode()
        result = 31 * result + dekInfo.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }
}
