/*
 * Returns a fresh 32-byte random key from the provider on each call.
 */
package app.cryptography

import com.quarolia.domain.interfaces.cryptography.RandomKeyGenerator
import cryptography.CryptographyProvider

/**
 * Random 32-byte keys from the provider.
 */
class CryptoRandomKeyGenerator(private val cryptographyProvider: CryptographyProvider) : RandomKeyGenerator {
    override fun generate32Key(): ByteArray = cryptographyProvider.randomBytes(32)
}
