/*
 * Re-encrypts an identity's first private key under a new password, reaching the plaintext key
 * either through the current masterKey or through the recovery code. Both paths feed reencrypt,
 * which derives the new key with the existing salt, re-signs the new ciphertext with the private
 * key and stores the new derived key as masterKey.
 */
package app.identity2

import encoding.toBytes

import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordUpdater
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key

internal class PasswordUpdater(
    private val cypher: SymmetricCypher,
    private val derivation: Derivation,
    private val signer: Signer
) : IdentityPasswordUpdater {

    override fun update(identity: Identity, newPassword: ByteArray): Identity {
        val key = identity.keys.first()
        val decryptedPrivateKey = cypher.decrypt(
            key.encryptedPrivateKey,
            identity.masterKey
        )
        return reencrypt(key, identity, newPassword, decryptedPrivateKey)
    }

    override fun updateFromRecovery(
        identity: Identity,
        newPassword: ByteArray,
        recoveryCode: String
    ): Identity {
        val key = identity.keys.first()
        val recoveryKey = recoveryCode.toBytes()
        val derivedRecoveryKey = derivation.derive(recoveryKey, key.salt)
        val decryptedPrivateKey =
            cypher.decrypt(key.encryptedRecoveryKey, derivedRecoveryKey)
        return reencrypt(key, identity, newPassword, decryptedPrivateKey)
    }

    private fun reencrypt(
        key: Key,
        identity: Identity,
        newPassword: ByteArray,
        decryptedPrivateKey: ByteArray
    ): Identity {
        val newDerivedPassword = derivation.derive(newPassword, key.salt)
        val newEncryptedPrivateKey = cypher.encrypt(decryptedPrivateKey, newDerivedPassword)
        // The result holds only the updated first key. encryptedRecoveryKey and recoverySignature
        // are carried over unchanged, so the old recovery code still decrypts the private key.
        return identity.copy(
            keys = listOf(
                key.copy(
                    encryptedPrivateKey = newEncryptedPrivateKey,
                    privateSignature = signer.sign(newEncryptedPrivateKey, decryptedPrivateKey)
                )
            ),
            masterKey = newDerivedPassword
        )
    }
}
