/*
 * Creates key pairs and volume keys by calling the provider and copying its CryptographyKeys into
 * the domain's KeyPair model. No key material is kept.
 */
package app.cryptography

import com.quarolia.domain.interfaces.cryptography.KeyPairGenerator
import com.quarolia.domain.model.KeyPair
import cryptography.CryptographyProvider

/**
 * Signing (Ed25519) and box (X25519) key pairs, and random volume keys, from the provider.
 */
class CryptoKeyPairGenerator(private val cryptographyProvider: CryptographyProvider) : KeyPairGenerator {
    /**
     * Ed25519 pair from Tink: a 32-byte seed as the private key.
     */
    override fun generateSigningKeyPair(): KeyPair =
        cryptographyProvider.generateSigningKeyPair().let { KeyPair(privateKey = it.privateKey, publicKey = it.publicKey) }

    /**
     * X25519 pair, with the public key computed from the private one.
     */
    override fun generatePublicKeyPair(): KeyPair =
        cryptographyProvider.generateKeyPair().let { KeyPair(privateKey = it.privateKey, publicKey = it.publicKey) }

    /**
     * Volume keys are plain random bytes with no structure.
     */
    override fun generateVolumeKey(): ByteArray = cryptographyProvider.randomBytes(VOLUME_KEY_SIZE)

    private companion object {
        const val VOLUME_KEY_SIZE = 32
    }
}
