/*
 * Keeps the identity in step between the local DAO and the remote identity API, turning key byte
 * arrays into Base64 strings and back at the API boundary. Creating, unlocking and changing
 * credentials go through the injected factory, assignor and updater objects, and each of these
 * paths stores its result through saveIdentity. The verification calls do not store anything. A
 * remote fetch replaces the stored copy unless only the master key differs. Creation and update
 * requests go to the server before the local write.
 */
package app.identity3

import app.remote.api.IdentityApi
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordAssignor
import com.quarolia.domain.interfaces.cryptography.IdentityPasswordUpdater
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryAssignor
import com.quarolia.domain.interfaces.cryptography.IdentityRecoveryUpdater
import com.quarolia.domain.interfaces.cryptography.NordRandom
import com.quarolia.domain.interfaces.factories.IdentityFactory
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.identity.Key
import com.quarolia.selsanix.remote.request.identity.IdentityUpdateRequest
import com.quarolia.selsanix.remote.request.identity.KeyUpdateRequest
import com.quarolia.selsanix.remote.response.identity.IdentityKeyResponse
import com.quarolia.selsanix.remote.response.identity.IdentityResponse
import java.util.UUID

class IdentityRepositoryImpl(
    private val identityDao: IdentityDao,
    private val identityApi: IdentityApi,
    private val base64: CBase64,
    private val identityFactory: IdentityFactory,
    private val passwordAssignor: IdentityPasswordAssignor,
    private val recoveryAssignor: IdentityRecoveryAssignor,
    private val passwordUpdater: IdentityPasswordUpdater,
    private val recoveryUpdater: IdentityRecoveryUpdater,
    private val random: NordRandom,
) : IdentityRepository, com.quarolia.domain.repository.IdentityRepository {
    /**
     * These three DAO wrappers implement the local interface; the methods below implement the
     * domain interface.
     */
    override suspend fun saveIdentity(identity: Identity) = identityDao.insertIdentity(identity)
    override suspend fun clearMasterPassword() = identityDao.clearMasterPassword()
    override suspend fun getIdentity(): Identity? = identityDao.getIdentity()

    /**
     * The server's identity, keeping the local master key while the keys are unchanged; stored locally.
     * No identity on the server gives one with no keys.
     */
    override suspend fun getRemoteIdentity(): Identity {
        // Only the first identity that the API returns is used.
        val response = identityApi.getIdentity().firstOrNull() ?: return Identity("", byteArrayOf(), emptyList())
        val remote = Identity(response.identityId, byteArrayOf(), response.keys.map {
            Key(it.identityKeyId, base64.decode(it.publicKey), base64.decode(it.encryptedPrivateKey),
                base64.decode(it.encryptedRecoveryKey), base64.decode(it.privateSignature),
                base64.decode(it.recoverySignature), base64.decode(it.salt), it.dekInfo, it.version)
        })
        val local = getIdentity()
        // The stored identity is compared with its master key emptied. If it matches the server
        // one, it is kept with its master key. Any difference, or no stored identity, stores the
        // server copy with an empty master key.
        val identity = if (local?.copy(masterKey = byteArrayOf()) == remote) local else remote
        saveIdentity(identity)
        return identity
    }

    /** The stored identity; none stored gives one with no keys. */
    override suspend fun getLocalIdentity(): Identity = getIdentity() ?: Identity("", byteArrayOf(), emptyList())

    /** Throws UnlockException when the password does not open the identity; the unlocked one is stored. */
    override suspend fun identityUnlock(identity: Identity, password: ByteArray): Identity =
        passwordAssignor.assign(identity, password).also { saveIdentity(it) }

    /**
     * Runs the same check as identityUnlock but stores nothing.
     */
    override fun identityVerifyPassword(identity: Identity, password: ByteArray): Identity =
        passwordAssignor.assign(identity, password)

    /**
     * The result is returned without being stored.
     */
    override suspend fun identityValidateRecoveryCode(identity: Identity, recoveryKey: String): Identity =
        recoveryAssignor.assign(identity, recoveryKey)

    override suspend fun createIdentity(
        password: ByteArray,
        salt: ByteArray,
        identityId: String,
        recoveryCode: String,
        identityKeyId: String?,
    ) {
        // With no key id, a random UUID string is used. The factory takes the recovery code before
        // the identity id, the reverse of this method's parameter order.
        val identity = identityFactory.create(password, salt, recoveryCode, identityId, identityKeyId ?: UUID.randomUUID().toString())
        // The server is called before the local save, so if the API call throws, nothing is stored
        // locally.
        identityApi.createIdentity(IdentityResponse(identity.identityId, identity.keys.map {
            IdentityKeyResponse(it.identityKeyId, base64.encodeToString(it.publicKey), base64.encodeToString(it.encryptedPrivateKey),
                base64.encodeToString(it.encryptedRecoveryKey), base64.encodeToString(it.privateSignature),
                base64.encodeToString(it.recoverySignature), base64.encodeToString(it.salt), it.dekInfo, it.version)
        }))
        saveIdentity(identity)
    }

    override suspend fun changeRecoveryKey(identity: Identity, password: ByteArray, salt: ByteArray, recoveryCode: String) =
        update(recoveryUpdater.update(identity, password, salt, recoveryCode))

    override suspend fun changeMasterPassword(identity: Identity, password: ByteArray, recoveryKey: String) =
        update(passwordUpdater.updateFromRecovery(identity, password, recoveryKey))

    /**
     * Sends only key ids, encrypted keys and signatures, plus the current time in whole seconds as
     * a string; for example, 1700000000123 ms becomes "1700000000". The local copy is saved after
     * the request returns.
     */
    private suspend fun update(identity: Identity) {
        identityApi.updateIdentity(IdentityUpdateRequest(identity.identityId, identity.keys.map {
            KeyUpdateRequest(it.identityKeyId, base64.encodeToString(it.encryptedPrivateKey), base64.encodeToString(it.encryptedRecoveryKey),
                base64.encodeToString(it.privateSignature), base64.encodeToString(it.recoverySignature))
        }), (System.currentTimeMillis() / 1000).toString())
        saveIdentity(identity)
    }

    override suspend fun clearLocalMasterPassword() = clearMasterPassword()

    /** 30 upper-case characters, shown to the user in groups of five. */
    override fun generateRecoveryKey(): String =
        random.nextBytes(30).joinToString("") { RECOVERY_ALPHABET[(it.toInt() and 0xff) % 32].toString() }

    /**
     * An alphabet of 32 symbols. Because 256 is a multiple of 32, byte mod 32 picks each symbol
     * equally often. For example, byte -1 masks to 255, and 255 % 32 = 31 gives '7'; byte 65 gives
     * 1, which is 'B'.
     */
    private companion object {
        const val RECOVERY_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    }
}
