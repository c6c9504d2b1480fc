package cryptography

import app.crypto.CryptographyKeys

/**
 * The app's cryptographic primitives (key derivation, key pairs, encryption).
 */
interface CryptographyProvider {
    /**
     * Derives a key from [message] and [salt] into [derivedKey], whose size sets the key length,
     * and returns it.
     */
    fun deriveKey(derivedKey: ByteArray, message: ByteArray, salt: ByteArray): ByteArray

    /**
     * As [deriveKey], through an HMAC-based derivation.
     */
    fun deriveHmacKey(derivedKey: ByteArray, message: ByteArray, salt: ByteArray): ByteArray

    fun generateKeyPair(): CryptographyKeys

    /**
     * Derives the sub key number [subKeyId] of [key] for [context].
     */
    fun deriveSubKey(key: ByteArray, subKeyId: Long, context: String): ByteArray

    fun computeEncryptionKey(privateKey: ByteArray, info: ByteArray): ByteArray

    fun encrypt(key: ByteArray, message: ByteArray): ByteArray
}
