/*
 * Builds a shareable unlock link under a fixed base URL for a file, locker or request share. It
 * then wraps that link with the security code, expiry and identity into an ItemCopyLink. The three
 * branches differ only in the path segment.
 */
package app.share.link

import com.quarolia.domain.interfaces.requestfiles.links.LinkGenerator
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.domain.model.share.LinkType
import java.util.Date

/**
 * The baseUrl is joined as given, so a trailing slash on it yields a double slash in every link.
 */
class LinkGeneratorImpl(private val baseUrl: String) : LinkGenerator {
    override fun generateCopyLink(
        type: LinkType,
        identityId: String,
        securityCode: String,
        expireDate: Date,
        salt: String,
    ): ItemCopyLink =
        when (type) {
            LinkType.FILE -> {
                // The salt goes after '#', into the URL fragment, which browsers do not send in
                // the HTTP request.
                val link = "$baseUrl/share/receiver/file/unlock#$salt"
                ItemCopyLink(
                    link,
                    securityCode,
                    expireDate,
                    identityId,
                )
            }
            LinkType.LOCKER -> {
                val link = "$baseUrl/share/receiver/locker/unlock#$salt"
                ItemCopyLink(
                    link,
                    securityCode,
                    expireDate,
                    identityId,
                )
            }
            LinkType.REQUEST -> {
                val link = "$baseUrl/share/receiver/request/unlock#$salt"
                ItemCopyLink(
                    link,
                    securityCode,
                    expireDate,
                    identityId,
                )
            }
        }
}
