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

    /**
     * A key pair for sealed boxes and shared keys (X25519).
     */
    fun generateKeyPair(): CryptographyKeys

    /**
     * A key pair for signatures (Ed25519); its private key is the 32-byte seed.
     */
    fun generateSigningKeyPair(): CryptographyKeys

    fun randomBytes(size: Int): ByteArray

    /**
     * Derives the sub key number [subKeyId] of [key] for [context].
     */
    fun deriveSubKey(key: ByteArray, subKeyId: Long, context: String): ByteArray

    fun computeEncryptionKey(privateKey: ByteArray, info: ByteArray): ByteArray

    fun encrypt(key: ByteArray, message: ByteArray): ByteArray

    /**
     * Opens what [encrypt] sealed with [key]; null when the key does not match or the data was
     * altered.
     */
    fun decrypt(cypherMessage: ByteArray, key: ByteArray): ByteArray?

    /**
     * The symmetric key shared by the owner of [private] and the owner of the public key [public].
     */
    fun computeSharedKey(private: ByteArray, public: ByteArray): ByteArray

    /**
     * The sealed-box keys of the holder of the signing public key [publicKey] (its public half only).
     */
    fun encryptionKey(publicKey: ByteArray): CryptographyKeys

    /**
     * The sealed-box keys of the holder of the signing key pair [publicKey], [privateKey].
     */
    fun sharedSecret(publicKey: ByteArray, privateKey: ByteArray): CryptographyKeys

    /**
     * Seals [message] for the public key of [keys]: only its private key opens it.
     */
    fun encrypt(message: ByteArray, keys: CryptographyKeys): ByteArray

    /**
     * Opens a box sealed with [encrypt] for the public key of [keys].
     */
    fun decrypt(cypheredMessage: ByteArray, keys: CryptographyKeys): ByteArray

    /**
     * Opens Base64 data encrypted with the key [keys] share and the Base64 nonce kept apart from it.
     */
    fun decryptWithNonce(cypheredDataBase64: ByteArray, nonceBase64: ByteArray, keys: CryptographyKeys): ByteArray

    fun sign(message: ByteArray, privateKey: ByteArray): ByteArray

    fun verify(signature: ByteArray, message: ByteArray, publicKey: ByteArray): Boolean
}
