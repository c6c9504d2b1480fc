package app.crypto2

import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import cryptography.CryptographyProvider

/**
 * SymmetricCypherAdapter
 *
 * An adapter for the [CryptographyProvider] that implements the [SymmetricCypher] interface.
 * This adapter is used to encrypt and decrypt messages with symmetric algorithms
 * and to compute shared keys.
 *
 * @property provider the [CryptographyProvider] to be used as the cryptography provider.
 *
 */
class SymmetricCypherAdapter(private val provider: CryptographyProvider): SymmetricCypher {

    /**
     * Passes the key pair straight to the provider; the adapter adds no checks, so key sizes and
     * formats are whatever the provider accepts.
     */
    override fun computeSharedKey(private: ByteArray, public: ByteArray): ByteArray = provider.computeSharedKey(
        private = private,
        public = public
    )

    /**
     * Null, the provider's failure result, becomes an empty array, which callers read as a mismatch.
     */
    override fun decrypt(cypherMessage: ByteArray, key: ByteArray): ByteArray = provider.decrypt(
        cypherMessage = cypherMessage,
        key = key
    ) ?: ByteArray(0)

    /**
     * Same pass-through as decrypt.
     */
    override fun encrypt(message: ByteArray, key: ByteArray): ByteArray = provider.encrypt(
        message = message,
        key = key
    )
}
