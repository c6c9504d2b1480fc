/*
 * Bundles a Base64 codec with a random source and exposes a fixed list of mixed default symbols.
 */
package tree.utils

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.NordRandom

class TreeCrypto(
    val base64: CBase64,
    val secureRandom: NordRandom
) {
    companion object {
        val DEFAULT_SYMBOLS = listOf("I", "O", 1, 0)
    }
}
