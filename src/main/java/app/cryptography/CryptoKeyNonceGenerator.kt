/*
 * Produces random keys and nonces through the provider. Their lengths match the XChaCha20-Poly1305
 * key and nonce that MemoryStore uses.
 */
package app.cryptography

import com.quarolia.domain.interfaces.cryptography.KeyNonceGenerator
import cryptography.CryptographyProvider

/**
 * Fresh keys and nonces sized for XChaCha20-Poly1305-IETF.
 */
class CryptoKeyNonceGenerator(private val cryptographyProvider: CryptographyProvider) : KeyNonceGenerator {
    override fun generateKey(): ByteArray = cryptographyProvider.randomBytes(KEY_SIZE)

    /**
     * 24 bytes is the extended nonce of XChaCha20; plain ChaCha20-Poly1305 would take 12.
     */
    override fun generateNonce(): ByteArray = cryptographyProvider.randomBytes(NONCE_SIZE)

    private companion object {
        const val KEY_SIZE = 32
        const val NONCE_SIZE = 24
    }
}
