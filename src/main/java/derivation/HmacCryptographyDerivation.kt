/*
 * Implements both Derivation and HMACDerivation. It passes the message, the salt and a new 32-byte
 * output buffer to CryptographyProvider.deriveHmacKey and returns the provider's result, so no
 * output array is shared between calls.
 */
package derivation

import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.util.HMACDerivation
import cryptography.CryptographyProvider

class HmacCryptographyDerivation(private val cryptographyProvider: CryptographyProvider) : Derivation,
    HMACDerivation {
    override fun derive(message: ByteArray, salt: ByteArray): ByteArray {
        val derivedKey = ByteArray(DERIVED_KEY_LENGTH_IN_BYTES)
        return cryptographyProvider.deriveHmacKey(derivedKey, message, salt)
    }

    public companion object {
        private const val DERIVED_KEY_LENGTH_IN_BYTES = 32
    }
}
