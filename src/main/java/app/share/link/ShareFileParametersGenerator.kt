/*
 * Builds the parameters for sharing one file through a link. generate creates a random share code
 * and key, and shareLinkRequest then builds the temporary-user request from them, the file item
 * and the file name on the IO dispatcher. That request is returned packed with the code, the
 * URL-safe Base64 key and an expiry date.
 */
package app.share.link

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.util.ioDispatcher
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileViaLinkRequestParameters
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import app.share.link.ShareCopyViaLinkRequestFactoryImpl.Companion.calculateExpireDate
import kotlinx.coroutines.withContext

class ShareFileParametersGenerator(
    private val factory: ShareCopyViaLinkRequestFactoryImpl,
    private val fileItem: FileItem,
    private val fileName: String,
) {
    suspend fun generate(): ShareFileViaLinkRequestParameters {
        // Six-character share code from an alphabet without look-alike characters
        val random = SecureRandom().asKotlinRandom()
        val shareCode: String = List(6) {
            "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".random(random)
        }.joinToString("")
        val key = factory.identityKeyGenerator.crypto().randomBytes(32)
        // For a 32-byte key, bytes 16 to 31 are the key's last 16 bytes, the same slice
        // RequestFilesParametersGenerator takes with takeLast(16).
        val initialN = key.copyOfRange(16, 32)

        val linkDataParams = LinkDataParams(shareCode.toByteArray(), key)
        // generate suspends here until the request has been built off the caller's thread.
        val temporaryUserRequest: ShareFileToTemporaryUserRequest = withContext(ioDispatcher) {
            shareLinkRequest(shareCode, factory, key, initialN, fileItem, fileName, linkDataParams)
        }

        return ShareFileViaLinkRequestParameters(
            shareCode,
            factory.base64.encodeToUrlSafe(key),
            factory.calculateExpireDate(),
            temporaryUserRequest,
        )
    }
}
