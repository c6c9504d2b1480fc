/*
 * Replaces an identity's recovery code. The password, derived with the first key's salt, decrypts
 * the private key, which is then encrypted under a key derived from the new recovery code and
 * re-signed with itself. The password-encrypted copy and masterKey are left as they were.
 */
package app.identity2

import encoding.toBytes

import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryUpdater
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.identity.Identity

internal class RecoveryUpdater(
    private val cypher: SymmetricCypher,
    private val derivation: Derivation,
    private val signer: Signer
) : IdentityRecoveryUpdater {

    override fun update(
        identity: Identity,
        password: ByteArray,
        salt: ByteArray,
        recoveryCode: String
    ): Identity {
        val key = identity.keys.first()
        val derivedPassword = derivation.derive(password, key.salt)
        val decryptedPrivateKey = cypher.decrypt(key.encryptedPrivateKey, derivedPassword)
        // Uses the salt argument rather than key.salt, and the key's stored salt is not changed by
        // the copy below.
        val derivedRecoveryKey = derivation.derive(recoveryCode.toBytes(), salt)
        val encryptedRecoveryKey = cypher.encrypt(decryptedPrivateKey, derivedRecoveryKey)
        return identity.copy(
            keys = listOf(
                key.copy(
                    encryptedRecoveryKey = encryptedRecoveryKey,
                    recoverySignature = signer.sign(
                        encryptedRecoveryKey,
                        decryptedPrivateKey
                    )
                )
            )
        )
    }
}
