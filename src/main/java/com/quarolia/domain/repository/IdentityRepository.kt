/*
 * Contract for the user's identity. It covers fetching the identity remotely or locally, unlocking
 * and verifying it with a password, checking a recovery code, and creating it. It also covers
 * changing the recovery key or the master password, and clearing the locally held master password.
 */
package com.quarolia.domain.repository

import com.quarolia.domain.model.identity.Identity

public interface IdentityRepository {
    public suspend fun getRemoteIdentity(): Identity

    public suspend fun getLocalIdentity(): Identity

    public suspend fun identityUnlock(
        identity: Identity,
        password: ByteArray,
    ): Identity

    /**
     * Unlike identityUnlock, this is not a suspend call, so it runs on the caller's thread.
     */
    public fun identityVerifyPassword(
        identity: Identity,
        password: ByteArray,
    ): Identity

    public suspend fun identityValidateRecoveryCode(
        identity: Identity,
        recoveryKey: String,
    ): Identity

    /**
     * Only identityKeyId is nullable. The password, salt, identity id and recovery code are all
     * required.
     */
    public suspend fun createIdentity(
        password: ByteArray,
        salt: ByteArray,
        identityId: String,
        recoveryCode: String,
        identityKeyId: String?,
    )

    public suspend fun changeRecoveryKey(
        identity: Identity,
        password: ByteArray,
        salt: ByteArray,
        recoveryCode: String,
    )

    public suspend fun changeMasterPassword(
        identity: Identity,
        password: ByteArray,
        recoveryKey: String,
    )

    public suspend fun clearLocalMasterPassword()

    /**
     * Not a suspend call. The String it returns has the same type that createIdentity and
     * changeRecoveryKey take as their recovery code.
     */
    public fun generateRecoveryKey(): String
}
