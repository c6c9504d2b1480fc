/*
 * Builds the parameters for a request-files link. generate creates a random share code and key,
 * then derives key material from both. requestFilesToUserSuspend turns that material into a
 * temporary-user request on the IO dispatcher. The request is returned together with the code, the
 * URL-safe Base64 key and an expiry date, and every call produces a fresh code and key.
 */
package app.share.link

import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.feature_share.data.remote.request.link.RequestFilesRequestParameters
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import app.share.link.ShareCopyViaLinkRequestFactoryImpl.Companion.calculateExpireDate
import kotlinx.coroutines.withContext

class RequestFilesParametersGenerator(
    private val factory: ShareCopyViaLinkRequestFactoryImpl,
    private val lockerItem: LockerItem,
) {
    suspend fun generate(): RequestFilesRequestParameters {
        // Six-character share code from an alphabet without look-alike characters
        val random = SecureRandom().asKotlinRandom()
        // The alphabet holds 58 characters, so there are 58^6, about 3.8 × 10^10, possible codes,
        // and SecureRandom keeps each pick unpredictable.
        val shareCode: String = List(6) {
            "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".random(random)
        }.joinToString("")
        val key = factory.identityKeyGenerator.crypto().randomBytes(32)
        // The six ASCII characters encode to 6 bytes, so ck is the code bytes followed by the
        // key's last 16 bytes, 22 bytes in all; those same 16 bytes also serve as initialN.
        val ck = shareCode.toByteArray() + key.takeLast(16)
        val initialN = key.takeLast(16).toByteArray()

        val linkDataParams = LinkDataParams(shareCode.toByteArray(), key)
        val temporaryUserRequest: RequestFilesToTemporaryUserRequest = withContext(ioDispatcher) {
            requestFilesToUserSuspend(
                factory = factory,
                ck = ck,
                initialN = initialN,
                lockerItem = lockerItem,
                linkDataParams = linkDataParams,
            )
        }

        return RequestFilesRequestParameters(
            shareCode,
            factory.base64.encodeToUrlSafe(key),
            factory.calculateExpireDate(),
            temporaryUserRequest,
        )
    }
}
