/*
 * Supplies random bytes from a new SecureRandom on each call, filling and returning a fresh array
 * of the requested size.
 */
package security

import com.quarolia.domain.interfaces.cryptography.NordRandom
import java.security.SecureRandom

class SecureRandomGenerator : NordRandom {
    override fun nextBytes(size: Int): ByteArray =
        ByteArray(size).also { bytes ->
            SecureRandom().nextBytes(bytes)
        }
}
