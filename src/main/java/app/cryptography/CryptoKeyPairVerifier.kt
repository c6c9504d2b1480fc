package app.cryptography

import com.quarolia.domain.interfaces.cryptography.KeyPairVerifier
import com.quarolia.domain.model.KeyPair
import cryptography.CryptographyProvider

/**
 * A signing key pair belongs together when what its private key signs, its public key verifies.
 */
class CryptoKeyPairVerifier(private val cryptographyProvider: CryptographyProvider) : KeyPairVerifier {
    override fun verify(pair: KeyPair): Boolean = runCatching {
        val message = cryptographyProvider.randomBytes(PROBE_SIZE)
        cryptographyProvider.verify(cryptographyProvider.sign(message, pair.privateKey), message, pair.publicKey)
    }.getOrDefault(false)

    private companion object {
        const val PROBE_SIZE = 32
    }
}
