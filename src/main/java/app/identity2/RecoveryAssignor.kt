/*
 * Unlocks an identity or keychain with its recovery code rather than its password. The code's
 * bytes are derived with the stored salt and used to decrypt encryptedRecoveryKey. For an identity
 * the result is checked against the first key's public key, and for a keychain it is only checked
 * for not being all zero bytes. On success the recovery-derived key, not a password-derived one,
 * is stored as masterKey.
 */
package app.identity2

import encoding.toBytes

import com.quarolia.domain.errors.InvalidKeyException
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryAssignor
import com.quarolia.domain.interfaces.cryptography.KeyPairVerifier
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.Keychain
import com.quarolia.domain.model.identity.Identity

internal class RecoveryAssignor(
    private val verifier: KeyPairVerifier,
    private val cypher: SymmetricCypher,
    private val derivation: Derivation
) : IdentityRecoveryAssignor {
    override fun assign(identity: Identity, recoveryCode: String): Identity {
        val key = identity.keys.first()
        val recoveryKey = recoveryCode.toBytes()
        val derivedRecoveryKey = derivation.derive(recoveryKey, key.salt)
        val decryptedPrivateKey =
            cypher.decrypt(identity.keys.first().encryptedRecoveryKey, derivedRecoveryKey)
        val keyPair = KeyPair(
            privateKey = decryptedPrivateKey,
            publicKey = identity.keys.first().publicKey
        )
        val match = verifier.verify(keyPair)
        if (!match) {
            // A mismatch here is reported as InvalidKeyException, unlike the UnlockException that
            // PasswordAssignor throws.
            throw InvalidKeyException(
                message = "Recovery code does not match the identity: ${identity.identityId}"
            )
        }
        return identity.copy(
            masterKey = derivedRecoveryKey
        )
    }

    override fun assign(keychain: Keychain, recoveryCode: String): Keychain {
        val newDerivedRecoveryKey = derivation.derive(recoveryCode.toBytes(), keychain.salt)
        val decryptedBytes =
            cypher.decrypt(keychain.encryptedRecoveryKey, newDerivedRecoveryKey)

        // A decrypted key made only of zero bytes is rejected
        for (b in decryptedBytes) {
            if (b != 0.toByte()) {
                return keychain.copy(masterKey = newDerivedRecoveryKey)
            }
        }

        // An empty or all-zero decryption reaches this throw as a plain Exception, so a handler
        // that catches only InvalidKeyException will not catch a failed keychain recovery.
        throw Exception("Recovery code does not match the keychain: ${keychain.guid}")
    }
}
