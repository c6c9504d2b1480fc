/*
 * The steps run in a fixed order. First it fetches the remote link record. Then it unwraps the
 * sharer's private key with the identity's master key and opens the sealed payload with it. Next
 * it splits the payload at its last ';'. Finally it builds the copy link from the two halves plus
 * the record's identity id and date.
 */
package app.share.link

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.model.KeyPair
import com.quarolia.domain.model.share.FetchLinkType
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.model.share.LinkType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.LinkRepository
import share.datasource.LinkRemoteDataSource
import util.DateParser

/**
 * Rebuilds an object's newest link: its link data (secret, ';', security code) is sealed to the
 * sharer's first identity key, so it is opened with that key and handed to the link generator; null when the object has none.
 */
class LinkRepositoryImpl(
    private val linkRemoteDataSource: LinkRemoteDataSource,
    private val identityRepository: IdentityRepository,
    private val linkGenerator: LinkGenerator,
    private val sealedBoxCypher: SealedBoxCypher,
    private val symmetricCypher: SymmetricCypher,
    private val base64: CBase64,
) : LinkRepository {

    override suspend fun fetchGeneratedLink(objectId: String, type: FetchLinkType): ItemCopyLink? {
        // A missing record returns null before any local key is read.
        val response = linkRemoteDataSource.fetchGeneratedLink(objectId, type) ?: return null
        val identity = identityRepository.getLocalIdentity()
        // Only the first identity key is tried, and first() throws when the identity has no keys.
        val key = identity.keys.first()
        val privateKey = symmetricCypher.decrypt(key.encryptedPrivateKey, identity.masterKey)
        // linkData is forced non-null, so a record without it throws here.
        val payload = sealedBoxCypher.decrypt(base64.decode(response.linkData!!), KeyPair(privateKey, key.publicKey))
        // lastIndexOf keeps any earlier ';' in the salt part. For the payload "abc;123", separator
        // is 3, the salt bytes are "abc" and the security code is "123". With no ';', separator is
        // -1 and copyOfRange(0, -1) throws.
        val separator = payload.lastIndexOf(';'.code.toByte())
        // The expiry falls back to createdAt when the record has no expiresAt.
        return linkGenerator.generateCopyLink(
            type = when (type) {
                // COPY_SHARE maps to a file link and REQUEST_FILES to a request link. Every other
                // fetch type gives a locker link.
                FetchLinkType.COPY_SHARE -> LinkType.FILE
                FetchLinkType.REQUEST_FILES -> LinkType.REQUEST
                else -> LinkType.LOCKER
            },
            identityId = response.identityId,
            securityCode = payload.copyOfRange(separator + 1, payload.size).decodeToString(),
            expireDate = DateParser.parse(response.expiresAt ?: response.createdAt),
            salt = base64.encodeToUrlSafe(payload.copyOfRange(0, separator)),
        )
    }
}
