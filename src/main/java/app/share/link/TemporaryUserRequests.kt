/*
 * Builds the backend requests that register a temporary link user. temporaryUserKey derives a key
 * from a password and a registration key, splits an auth secret off it, and wraps a fresh key pair
 * into an identity key. temporaryIdentity packs that secret with the expiry and the link data
 * sealed to the sharer's first public key. The request-files path sends only these. The locker
 * path also seals the locker's private key to the new public key and signs the result twice.
 */
package app.share.link

import app.share.link.ShareCopyViaLinkRequestFactoryImpl.Companion.calculateExpireDate
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.IdentityKeyPair
import com.quarolia.domain.util.randomUUID
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareKeyRequest
import com.quarolia.feature_share.data.remote.request.link.ShareRequest
import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import com.quarolia.feature_share.data.remote.request.user.toTempUserKeyRequest
import util.DateParser

/**
 * The temporary (link) user of a request-files link on [lockerItem]: its identity key comes from
 * [ck] (security code and key) and [initialN]; the link data is sealed to the sharer's key.
 */
suspend fun requestFilesToUserSuspend(
    factory: ShareCopyViaLinkRequestFactoryImpl,
    ck: ByteArray,
    initialN: ByteArray,
    lockerItem: LockerItem,
    linkDataParams: LinkDataParams,
): RequestFilesToTemporaryUserRequest {
    // ck is the password input of the derivation and initialN the registration key. The raw public
    // key in key.second is not used for this request.
    val (key, authSecret) = temporaryUserKey(factory, ck, initialN)
    return RequestFilesToTemporaryUserRequest(lockerItem.id, key.first, temporaryIdentity(factory, authSecret, linkDataParams))
}

/**
 * The temporary user of a locker link: as a file link's, from the security code and the secret
 * key's first 16 bytes, and the locker's key sealed to it and signed by the sharer.
 */
suspend fun LockerItem.selreMexToTemporaryUser(
    securityCode: String,
    factory: ShareCopyViaLinkRequestFactoryImpl,
    secretKey: ByteArray,
    nonce: ByteArray,
    dataParams: LinkDataParams,
    locker: LockerItem,
    rootFolder: RootFolderItem,
): SelreMexToTemporaryUserRequest {
    // The password is the security code's UTF-8 bytes followed by the secret key's first 16 bytes,
    // so a 6-character ASCII code gives 22 bytes. copyOfRange throws if secretKey has fewer than
    // 16 bytes.
    val (key, authSecret) = temporaryUserKey(factory, securityCode.toByteArray() + secretKey.copyOfRange(0, 16), nonce)
    val identity = factory.identityRepository.getLocalIdentity()
    // The sharer's first private key is unwrapped with the master key, so it can sign the share
    // below.
    val identityPrivateKey = factory.symmetricCypher.decrypt(identity.keys.first().encryptedPrivateKey, identity.masterKey)
    // The locker's private key is encrypted to the temporary user's raw public key, the inner
    // second element returned by temporaryUserKey.
    val sealedKey = factory.ed25519Cypher.encrypt(locker.decryptedLockerKeys.decryptedItemPrivateKey, key.second)
    // The same sealed bytes are signed twice, once with the locker's own private key and once with
    // the sharer's. When the locker names no identity key, the sharer key id falls back to the
    // first identity key.
    val share = ShareRequest(
        itemId = locker.id,
        sharerIdentityKeyId = locker.lockerItem.identityKeyId ?: identity.keys.first().identityKeyId,
        sharerEmail = factory.userRepository.getLocalCurrentUser().email,
        key = ShareKeyRequest(
            identityKeyId = key.first.keyId,
            encryptedItemPrivateKey = factory.base64.encodeToString(sealedKey),
            itemSignature = factory.base64.encodeToString(factory.signer.sign(sealedKey, locker.decryptedLockerKeys.decryptedItemPrivateKey)),
            sharerSignature = factory.base64.encodeToString(factory.signer.sign(sealedKey, identityPrivateKey)),
            dekInfo = locker.lockerItem.dekInfo,
            version = locker.lockerItem.version,
        ),
    )
    // The same temporary key is both the new user's key and the target named in the share's
    // identityKeyId.
    return SelreMexToTemporaryUserRequest(key.first, temporaryIdentity(factory, authSecret, dataParams), share)
}

/** The temporary user's identity key (with its raw public key) and its backend auth secret. */
private fun temporaryUserKey(
    factory: ShareCopyViaLinkRequestFactoryImpl,
    password: ByteArray,
    registrationKey: ByteArray,
): Pair<Pair<TempUserKeyRequest, ByteArray>, ByteArray> {
    val helper = factory.identityKeyGenerator
    val derivativeKey = helper.deriveKey(password, registrationKey)
    // The subkey with id 1 and this context label becomes the authKey sent to the backend. The
    // derivative key itself goes on to createIdentityKey.
    val authSecret = helper.crypto().deriveSubKey(derivativeKey, 1L, "backend_auth_secret")
    // A fresh key pair with a random UUID as key id on every call, so two calls never share a key.
    val material = helper.crypto().generateKeyPair()
    val key = helper.createIdentityKey(IdentityKeyPair(randomUUID(), material.publicKey, material.privateKey), registrationKey, derivativeKey)
    // Returns ((key request, raw public key), auth secret). Callers destructure the outer pair and
    // read the inner one as key.first and key.second.
    return (key.toTempUserKeyRequest() to material.publicKey) to authSecret
}

/**
 * Reads the local identity again on each call and seals the link data payload to its first public
 * key. The expiry comes from the factory.
 */
private suspend fun temporaryIdentity(
    factory: ShareCopyViaLinkRequestFactoryImpl,
    authSecret: ByteArray,
    params: LinkDataParams,
) = TempIdentityParametersRequest(
    algorithm = 1,
    expires = DateParser.format(factory.calculateExpireDate()),
    authKey = factory.base64.encodeToString(authSecret),
    keyForDest = factory.base64.encodeToString(
        factory.ed25519Cypher.encrypt(params.buildPayload(), factory.identityRepository.getLocalIdentity().keys.first().publicKey)
    ),
)
