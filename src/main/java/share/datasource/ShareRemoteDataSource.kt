package share.datasource

import com.quarolia.domain.model.share.PendingShare
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.domain.model.share.ShareSettings
import com.quarolia.domain.model.share.TrustedKey
import com.quarolia.domain.model.share.ValidateEmails
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.PendingShareRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteShareRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.response.ShareCopyViaLinkResponse

internal interface ShareRemoteDataSource {

    suspend fun getPendingShared(request: PendingShareRequest): List<PendingShare>

    suspend fun getTrustedKeys(emails: List<String>): List<TrustedKey>

    suspend fun validateUserEmails(emails: List<String>): ValidateEmails

    /**
     * Same result type as validateUserEmails, but the check is tied to the given organizationId.
     */
    suspend fun validateUserEmailsWithOrganization(emails: List<String>, organizationId: String): ValidateEmails

    suspend fun acceptShareInvite(request: InviteRequest, inviteId: String)

    suspend fun declineShareInvite(request: InviteRequest, inviteId: String)

    suspend fun createTermsAcceptance()

    suspend fun setTermsAccepted()

    /**
     * True when the stored terms acceptance reads as accepted.
     */
    suspend fun getTermsAcceptance(): Boolean

    suspend fun createTemporaryRequestFilesShare(request: RequestFilesToTemporaryUserRequest, shareId: String): ShareCopyViaLinkResponse
    /**
     * Overloaded with the next method; only the request type decides which kind of temporary link
     * is created, and both give back a ShareCopyViaLinkResponse.
     */
    suspend fun createTemporaryUser(request: SelreMexToTemporaryUserRequest, shareId: String): ShareCopyViaLinkResponse

    suspend fun createTemporaryUser(request: ShareFileToTemporaryUserRequest, shareId: String): ShareCopyViaLinkResponse

    /**
     * True when the server removed the link.
     */
    suspend fun deleteTemporaryUser(request: DeleteLinkRequest, shareId: String): Boolean

    /**
     * The whole list is handed over at once rather than one request per call.
     */
    suspend fun createShare(shareRequests: List<CreateShareRequest>)

    /**
     * Each request names the keys and pending e-mails to remove from one item; signData is sent
     * with them.
     */
    suspend fun deleteShare(request: List<DeleteShareRequest>, signData: String)

    suspend fun leaveShare(request: LeaveRequest, shareId: String)

    suspend fun getOrganizationUsers(): List<ShareOrganizationUser>

    /**
     * organizationUUID may be null; signature and timestamp accompany the request.
     */
    suspend fun getShareSettings(signature: String, timestamp: String, organizationUUID: String?): ShareSettings
}
