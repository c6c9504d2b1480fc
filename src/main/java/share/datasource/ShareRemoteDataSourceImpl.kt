package share.datasource

import com.quarolia.common_utils.data.remote.toDomain
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.PendingShareRequest
import com.quarolia.feature_share.data.remote.request.ValidateEmailsRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteShareRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareLinkTermsAcceptanceRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.response.toDomain
import coroutines.CoroutineRunner as SafeApiCall
import share.remote.ShareApi

/**
 * Remote side of sharing: every call goes through SafeApiCall, so HTTP failures come out as
 * ApiException rather than raw to callers; responses are mapped to domain models inside that wrapper.
 */
internal class ShareRemoteDataSourceImpl(
    private val api: ShareApi
) : ShareRemoteDataSource {

    override suspend fun deleteShare(
        request: List<DeleteShareRequest>,
        signData: String
    ) {
        // Both are passed through unchanged in the same order.
        SafeApiCall.call {
            api.deleteShares(
                request, signData
            )
        }
    }

    /**
     * The return type is inferred from api.shareFileWithTemporaryUser and must stay
     * ShareCopyViaLinkResponse to satisfy the interface.
     */
    override suspend fun createTemporaryUser(
        request: ShareFileToTemporaryUserRequest,
        shareId: String
    ) = SafeApiCall.call {
        api.shareFileWithTemporaryUser(
            request,
            shareId
        )
    }

    override suspend fun createTermsAcceptance() {
        SafeApiCall.call {
            // Sends a fixed name/value pair through saveTermsAcceptance; setTermsAccepted sends
            // the same pair to acceptTermsOfService instead.
            api.saveTermsAcceptance(
                ShareLinkTermsAcceptanceRequest(
                    "agree_share_copy_terms_of_service_b2c",
                    "true"
                )
            )
        }
    }

    /**
     * Same pattern as createTemporaryUser, but uses the endpoint that requests files from a
     * temporary user rather than sending them.
     */
    override suspend fun createTemporaryRequestFilesShare(
        request: RequestFilesToTemporaryUserRequest,
        shareId: String
    ) =
        SafeApiCall.call {
            api.requestFilesFromTemporaryUser(
                request,
                shareId
            )
        }

    /**
     * All share requests go to the API in a single createShares call.
     */
    override suspend fun createShare(shareRequests: List<CreateShareRequest>) {
        SafeApiCall.call {
            api.createShares(shareRequests)
        }
    }

    override suspend fun acceptShareInvite(request: InviteRequest, inviteId: String) {
        SafeApiCall.call {
            api.acceptShareInvites(request, inviteId)
        }
    }

    /**
     * Differs from acceptShareInvite only in the endpoint; both pass the invite id separately from
     * the request body.
     */
    override suspend fun declineShareInvite(request: InviteRequest, inviteId: String) {
        SafeApiCall.call {
            api.rejectShareInvites(request, inviteId)
        }
    }

    /**
     * This overload is picked when the request is a SelreMexToTemporaryUserRequest and goes to
     * selreMexWithTemporaryUser.
     */
    override suspend fun createTemporaryUser(
        request: SelreMexToTemporaryUserRequest,
        shareId: String
    ) = SafeApiCall.call {
        api.selreMexWithTemporaryUser(
            request,
            shareId
        )
    }

    override suspend fun deleteTemporaryUser(
        request: DeleteLinkRequest,
        shareId: String
    ): Boolean {
        return SafeApiCall.call {
            // Only the response's success flag is kept: a 2xx status gives true, any other status
            // gives false, and the body is ignored.
            api.deleteTemporaryLink(
                request,
                shareId
            ).isSuccessful
        }
    }

    override suspend fun getPendingShared(request: PendingShareRequest) =
        SafeApiCall.call {
            // A missing sharerUserId is sent as 0, and the status argument is always the literal
            // "pending"; for example, a null id with withKeys true becomes fetchPendingShares(0,
            // "pending", true).
            api.fetchPendingShares(
                request.sharerUserId ?: 0,
                "pending",
                request.withKeys
            ).map { it.toDomain() }
        }

    override suspend fun getTrustedKeys(emails: List<String>) =
        SafeApiCall.call {
            // Each key response maps one to one to a domain model, keeping the API's order.
            api.getTrustedKeys(emails).map { it.toDomain() }
        }

    override suspend fun validateUserEmails(emails: List<String>) =
        SafeApiCall.call {
            api.checkEmailsExist(emails).toDomain()
        }

    override suspend fun validateUserEmailsWithOrganization(
        emails: List<String>,
        organizationId: String
    ) = SafeApiCall.call {
        // Unlike validateUserEmails, this builds a ValidateEmailsRequest body and calls the
        // validateEmails endpoint.
        val request = ValidateEmailsRequest(
            emailAddresses = emails,
            organizationId = organizationId
        )
        api.validateEmails(request).toDomain()
    }

    /**
     * Returns Unit and drops the response; callers learn of failure only through whatever
     * SafeApiCall does on error.
     */
    override suspend fun setTermsAccepted() {
        SafeApiCall.call {
            api.acceptTermsOfService(
                ShareLinkTermsAcceptanceRequest(
                    name = "agree_share_copy_terms_of_service_b2c",
                    value = "true"
                )
            )
        }
    }

    override suspend fun leaveShare(request: LeaveRequest, shareId: String) {
        SafeApiCall.call {
            // The API takes a list, so the single request is wrapped in a one-element list for the
            // given shareId.
            api.leaveShares(listOf(request), shareId)
        }
    }

    override suspend fun getOrganizationUsers(): List<ShareOrganizationUser> =
        SafeApiCall.call {
            api.getOrganizationUsers().map { it.toDomain() }
        }

    override suspend fun getTermsAcceptance() =
        SafeApiCall.call {
            // Only a value equal to "true", ignoring case, yields true: "TRUE" gives true, while
            // "yes" or "1" give false.
            api.getTermsAcceptance().value.toBoolean()
        }

    override suspend fun getShareSettings(
        signature: String,
        timestamp: String,
        organizationUUID: String?
    ) = SafeApiCall.call {
        // organizationUUID is passed on as is, even when null, and the settings response is mapped
        // to ShareSettings.
        api.fetchShareSettings(
            signature,
            timestamp,
            organizationUUID
        ).toDomain()
    }
}
