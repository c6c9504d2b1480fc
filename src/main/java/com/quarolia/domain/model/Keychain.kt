/*
 * Holds key material and its metadata as one value object: several byte arrays alongside string
 * and flag fields. A data class would compare and hash arrays by reference, so equals and hashCode
 * are overridden to walk every field. Instances whose arrays hold equal bytes then match.
 */
package com.quarolia.domain.model

/**
 * Silences the lint warning about array properties in a data class, since the hand-written equals
 * and hashCode below handle the arrays.
 */
@Suppress("ArrayInDataClass")
data class Keychain(
    val masterKey: ByteArray,
    val active: Boolean,
    val dekInfo: String,
    val encryptedPrivateKey: ByteArray,
    val encryptedRecoveryKey: ByteArray,
    val guid: String,
    val publicKey: ByteArray,
    val updatedAt: String,
    val version: String,
    val salt: ByteArray,
    val userUuid: String
) {
    // Byte arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison rejects null and any non-Keychain, which lets the cast on the
        // next statement succeed.
        if (javaClass != other?.javaClass) return false

        other as Keychain

        // The first mismatching field returns false at once, and later fields are not checked.
        if (!masterKey.contentEquals(other.masterKey)) return false
        if (active != other.active) return false
        if (dekInfo != other.dekInfo) return false
        if (!encryptedPrivateKey.contentEquals(other.encryptedPrivateKey)) return false
        if (!encryptedRecoveryKey.contentEquals(other.encryptedRecoveryKey)) return false
        if (guid != other.guid) return false
        if (!publicKey.contentEquals(other.publicKey)) return false
        if (updatedAt != other.updatedAt) return false
        if (version != other.version) return false
        if (!salt.contentEquals(other.salt)) return false
        if (userUuid != other.userUuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with the usual 31 multiplier, using
        // contentHashCode for arrays so hashes agree with equals. Two instances with separate but
        // identical arrays hash alike and act as the same map key.
        var result = masterKey.contentHashCode()
        result = 31 * result + active.hashCode()
        result = 31 * result + dekInfo.hashCode()
        result = 31 * result + encryptedPrivateKey.contentHashCode()
        result = 31 * result + encryptedRecoveryKey.contentHashCode()
        result = 31 * result + guid.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + salt.contentHashCode()
        result = 31 * result + userUuid.hashCode()
        return result
    }
}
