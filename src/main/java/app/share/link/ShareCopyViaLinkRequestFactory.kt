/*
 * Declares how share-by-link requests are produced. Lockers and files get request parameters built
 * from their keys, and a locker can also get a request-files share. The link call then turns the
 * resulting parameters into a copyable link. The three generating calls suspend, while link
 * creation does not and can run once the parameters exist.
 */
package app.share.link

import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.ItemCopyLink
import com.quarolia.feature_share.data.remote.request.link.RequestFilesRequestParameters
import com.quarolia.feature_share.data.remote.request.link.ShareCopyViaLinkRequestParameters
import com.quarolia.feature_share.data.remote.request.link.ShareFileViaLinkRequestParameters
import com.quarolia.feature_share.data.remote.request.link.SelreMexViaLinkRequestParameters

interface ShareCopyViaLinkRequestFactory {
    suspend fun generateLockerRequestParameters(
        locker: LockerItem,
        encryptedLockerKey: RootFolderItem,
    ): SelreMexViaLinkRequestParameters

    /**
     * Takes the parameters that a generating call returned, so it runs after one of them.
     */
    fun generateCopyLink(
        linkHash: String,
        identityId: String,
        parameters: ShareCopyViaLinkRequestParameters,
    ): ItemCopyLink

    suspend fun generateLockerShareRequest(locker: LockerItem): RequestFilesRequestParameters

    suspend fun generateFileRequestParameters(
        file: FileItem,
        originalLockerKeyHash: String,
    ): ShareFileViaLinkRequestParameters
}
