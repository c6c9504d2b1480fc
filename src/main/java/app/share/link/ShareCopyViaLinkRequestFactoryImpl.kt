/*
 * Produces share-via-link request parameters for lockers, files and file requests, and turns those
 * parameters into copyable links. The locker path makes a six-character code and a 32-byte random
 * secret. It derives a nonce from that secret and hands all of these, plus this instance, to the
 * locker's selreMexToTemporaryUser. The secret is then Base64-encoded as the link salt, and the
 * parameters get a two-week expiry. The file and request paths pass this instance to dedicated
 * generator classes on the IO dispatcher. generateCopyLink picks the link type from the
 * parameters' runtime class and forwards to LinkGenerator.
 */
package app.share.link

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.Derivation
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.interfaces.cryptography.Signer
import com.quarolia.domain.interfaces.cryptography.SymmetricCypher
import com.quarolia.domain.interfaces.factories.ItemFactory
import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.model.share.LinkType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.util.getIoDispatcher
import com.quarolia.feature_share.data.remote.request.link.RequestFilesRequestParameters
import com.quarolia.feature_share.data.remote.request.link.ShareCopyViaLinkRequestParameters
import com.quarolia.feature_share.data.remote.request.link.ShareFileViaLinkRequestParameters
import com.quarolia.feature_share.data.remote.request.link.SelreMexViaLinkRequestParameters
import crypto.keys.IdentityKeyHelper
import kotlinx.coroutines.withContext
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import kotlin.random.asKotlinRandom

/**
 * Each generating method hands this instance to the code that builds the request body. Its
 * collaborators are public vals and so can be reached from there.
 */
class ShareCopyViaLinkRequestFactoryImpl(
    val identityKeyGenerator: IdentityKeyHelper,
    val itemFactory: ItemFactory,
    val derivation: Derivation,
    val base64: CBase64,
    val identityRepository: IdentityRepository,
    val userRepository: UserRepository,
    val symmetricCypher: SymmetricCypher,
    val ed25519Cypher: SealedBoxCypher,
    val signer: Signer,
    private val linkGenerator: LinkGenerator,
) : ShareCopyViaLinkRequestFactory {
    override suspend fun generateLockerRequestParameters(
        locker: LockerItem,
        encryptedLockerKey: RootFolderItem,
    ): SelreMexViaLinkRequestParameters =
        withContext(getIoDispatcher()) {
            // nextInt(58) yields 0 to 57, always a valid index into the 58-character alphabet. For
            // example, index 0 gives '1' and index 9 gives 'A'.
            val random = SecureRandom().asKotlinRandom()
            // Alphabet leaves out the look-alike characters 0, O, I and l
            val securityCode =
                (1..6)
                    .map { random.nextInt(58) }
                    .map { ("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".get(it)) }
                    .joinToString("")

            val secretKey =
                identityKeyGenerator
                    .crypto()
                    .randomBytes(32)

            // copyOfRange excludes index 32, so the nonce is the last 16 bytes of secretKey.
            // randomBytes must return at least 32 bytes, or this throws IndexOutOfBoundsException.
            val nonce = secretKey.copyOfRange(16, 32)

            val dataParams =
                LinkDataParams(
                    otp = securityCode.toByteArray(),
                    secret = secretKey,
                )
            val decowiatedContent =
                withContext(getIoDispatcher()) {
                    // The locker is both the receiver and an argument here.
                    locker.selreMexToTemporaryUser(
                        securityCode,
                        this@ShareCopyViaLinkRequestFactoryImpl,
                        secretKey,
                        nonce,
                        dataParams,
                        locker,
                        encryptedLockerKey,
                    )
                }

            SelreMexViaLinkRequestParameters(
                securityCode = securityCode,
                salt = base64.encodeToUrlSafe(secretKey),
                expireDate = calculateExpireDate(),
                request = decowiatedContent,
            )
        }

    override fun generateCopyLink(
        linkHash: String,
        identityId: String,
        parameters: ShareCopyViaLinkRequestParameters,
    ): ItemCopyLink {
        // Any parameters that are neither file nor request parameters fall through to LOCKER.
        val shareType =
            when (parameters) {
                is ShareFileViaLinkRequestParameters -> LinkType.FILE
                is RequestFilesRequestParameters -> LinkType.REQUEST
                else -> LinkType.LOCKER
            }
        return linkGenerator.generateCopyLink(
            type = shareType,
            identityId = identityId,
            securityCode = parameters.securityCode,
            expireDate = parameters.expireDate,
            salt = parameters.salt,
        )
    }

    /**
     * A new generator is built for every call, and its work runs on the IO dispatcher.
     */
    override suspend fun generateLockerShareRequest(locker: LockerItem): RequestFilesRequestParameters =
        withContext(getIoDispatcher()) {
            RequestFilesParametersGenerator(
                this@ShareCopyViaLinkRequestFactoryImpl,
                locker,
            ).generate()
        }

    override suspend fun generateFileRequestParameters(
        file: FileItem,
        originalLockerKeyHash: String,
    ): ShareFileViaLinkRequestParameters =
        withContext(getIoDispatcher()) {
            ShareFileParametersGenerator(
                this@ShareCopyViaLinkRequestFactoryImpl,
                file,
                originalLockerKeyHash,
            ).generate()
        }

    companion object {
        /**
         * Calendar.add rolls across month ends, so day 25 of a 31-day month becomes day 8 of the
         * next month. The time of day stays as at the call.
         */
        fun ShareCopyViaLinkRequestFactoryImpl.calculateExpireDate(): Date {
            val today = Date()
            val twoWeeksFromToday =
                Calendar.getInstance().apply {
                    time = today
                    add(Calendar.DATE, 14)
                }.time
            return twoWeeksFromToday
        }
    }
}
