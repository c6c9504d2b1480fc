package com.quarolia.domain.model

/**
 * A raw private/public key pair.
 */
data class KeyPair(
    val privateKey: ByteArray,
    val publicKey: ByteArray,
) {
    // Keys are compared by content.
    override fun equals(other: Any?): Boolean =
        other is KeyPair && privateKey.contentEquals(other.privateKey) && publicKey.contentEquals(other.publicKey)

    override fun hashCode(): Int = 31 * privateKey.contentHashCode() + publicKey.contentHashCode()
}
