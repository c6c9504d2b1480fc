package share.datasource

import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.PendingShareRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest

/**
 * Remote calls for share invites, temporary link users, share roles and share deletion.
 */
interface ShareRemoteDataSource {

    suspend fun getShareInvites(): Any?

    suspend fun acceptShareInvite(request: InviteRequest, inviteId: String)

    suspend fun declineShareInvite(request: InviteRequest, inviteId: String)

    suspend fun updateShares(shareRequests: List<Any>): Any

    /**
     * Applies user changes to the share identified by shareId; result may be null.
     */
    suspend fun updateShareUsers(shareRequests: List<Any>, shareId: String): Any?

    suspend fun createTermsAcceptance()

    /**
     * Creates a temporary share that asks the link user to upload files into shareId.
     */
    suspend fun createTemporaryRequestFilesShare(request: RequestFilesToTemporaryUserRequest, shareId: String): Any
    /**
     * Two overloads differ only by request type: a whole locker or a single file.
     */
    suspend fun createTemporaryUser(request: SelreMexToTemporaryUserRequest, shareId: String): Any

    suspend fun createTemporaryUser(request: ShareFileToTemporaryUserRequest, shareId: String): Any

    suspend fun getTemporaryUsers(): Any?

    suspend fun updateShareRole(shareId: String, updatedUserId: String, updatedRole: String): Any?

    suspend fun deleteTemporaryUser(request: DeleteLinkRequest, shareId: String): Any

    /**
     * Several shares are created in one request; nothing is returned.
     */
    suspend fun createShare(shareRequests: List<CreateShareRequest>)

    suspend fun deleteShares(shareFileRequests: List<Any>): Any

    /**
     * shareIds lists the shares to remove, while shareId names the share the request is made
     * against.
     */
    suspend fun deleteShare(shareIds: ArrayList<String>, shareId: String)

    suspend fun leaveShare(request: LeaveRequest, shareId: String): Any

    /**
     * Returns users of the caller's organization who can be picked as share receivers.
     */
    suspend fun getOrganizationUsers(): List<ShareOrganizationUser>

    suspend fun createPendingShare(request: PendingShareRequest): Any
}
