/*
 * Implements Derivation by handing the message, the salt and a new 32-byte output buffer to
 * CryptographyProvider.deriveKey, and returns whatever the provider returns.
 */
package derivation

import com.quarolia.domain.interfaces.cryptography.Derivation
import cryptography.CryptographyProvider

class CryptographyDerivation(private val cryptographyProvider: CryptographyProvider) : Derivation {
    override fun derive(message: ByteArray, salt: ByteArray): ByteArray {
        val derivedKey = ByteArray(DERIVED_KEY_LENGTH_IN_BYTES)
        return cryptographyProvider.deriveKey(derivedKey, message, salt)
    }

    public companion object {
        private const val DERIVED_KEY_LENGTH_IN_BYTES = 32
    }
}
