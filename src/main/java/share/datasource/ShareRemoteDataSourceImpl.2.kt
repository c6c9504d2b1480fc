package share.datasource

import com.quarolia.common_utils.data.remote.toDomain
import com.quarolia.domain.model.share.PendingShare
import com.quarolia.domain.model.share.ShareOrganizationUser
import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.LeaveRequest
import com.quarolia.feature_share.data.remote.request.PendingShareRequest
import com.quarolia.feature_share.data.remote.request.ValidateEmailsRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareLinkTermsAcceptanceRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.response.toDomain
import network.RestRequestHandler
import share.remote.ShareApi

/**
 * Remote side of sharing: every call goes through RestRequestHandler.sendRestRequest, so transport
 * and HTTP failures are handled there rather than thrown raw to callers; responses are mapped to
 * domain models inside that wrapper.
 */
internal class ShareRemoteDataSourceImpl(
    private val api: ShareApi
) : ShareRemoteDataSource {
    override suspend fun getPendingShared(request: PendingShareRequest) =
        RestRequestHandler.sendRestRequest {
            api.fetchPendingShares(
                request.sharerUserId ?: 0,
                "pending",
                request.withKeys
            ).map { it.toDomain() }
        }

    override suspend fun getTrustedKeys(emails: List<String>) =
        RestRequestHandler.sendRestRequest {
            api.getTrustedKeys(emails).map { it.toDomain() }
        }

    override suspend fun validateUserEmails(emails: List<String>) =
        RestRequestHandler.sendRestRequest {
            api.checkEmailsExist(emails).toDomain()
        }

    override suspend fun validateUserEmailsWithOrganization(
        emails: List<String>,
        organizationId: String
    ) = RestRequestHandler.sendRestRequest {
        val request = ValidateEmailsRequest(
            emailAddresses = emails,
            organizationId = organizationId
        )
        api.validateEmails(request).toDomain()
    }

    /**
     * Returns Unit and drops the response; callers learn of failure only through whatever
     * sendRestRequest does on error.
     */
    override suspend fun setTermsAccepted() {
        RestRequestHandler.sendRestRequest {
            // The name and value strings are the server-side setting that getTermsAcceptance reads
            // back; value is a string, so it must stay "true" for the read to parse as accepted.
            api.acceptTermsOfService(
                ShareLinkTermsAcceptanceRequest(
                    name = "agree_share_copy_terms_of_service_b2c",
                    value = "true"
                )
            )
        }
    }

    override suspend fun addUsers(pendingShares: ArrayList<PendingShare>, folderFingerprint: String) {
        RestRequestHandler.sendRestRequest {
            api.shareUsersFolder(
                pendingShares,
                folderFingerprint
            )
        }
    }

    override suspend fun inviteUser(request: InviteRequest, folderFingerprint: String) {
        RestRequestHandler.sendRestRequest {
            api.inviteUser(request, folderFingerprint)
        }
    }

    override suspend fun inviteUserToLocker(request: InviteRequest, folderFingerprint: String) {
        RestRequestHandler.sendRestRequest {
            api.inviteUserToLocker(request, folderFingerprint)
        }
    }

    override suspend fun removeShares(shareIds: List<String>) {
        RestRequestHandler.sendRestRequest {
            api.removeShares(shareIds)
        }
    }

    override suspend fun leaveShare(request: LeaveRequest, folderFingerprint: String) {
        RestRequestHandler.sendRestRequest {
            // The endpoint takes a list, so a single leave request is wrapped; leaving several
            // shares at once would pass more entries here.
            api.leaveShares(listOf(request), folderFingerprint)
        }
    }

    override suspend fun clearPendingShares() {
        RestRequestHandler.sendRestRequest {
            // Same status literal as the fetch in getPendingShared.
            api.clearPendingShares("pending")
        }
    }

    /**
     * The return type is declared here, unlike the inferred ones nearby, so it stays a list of
     * domain users whatever the mapper yields.
     */
    override suspend fun getOrganizationUsers(): List<ShareOrganizationUser> =
        RestRequestHandler.sendRestRequest {
            api.getOrganizationUsers().map { it.toDomain() }
        }

    override suspend fun selreMexWithTemporaryUser(
        request: SelreMexToTemporaryUserRequest,
        folderFingerprint: String
    ) = RestRequestHandler.sendRestRequest {
        api.selreMexWithTemporaryUser(request, folderFingerprint)
    }

    override suspend fun requestFilesFromTemporaryUser(
        request: RequestFilesToTemporaryUserRequest,
        folderFingerprint: String
    ) = RestRequestHandler.sendRestRequest {
        api.requestFilesFromTemporaryUser(request, folderFingerprint)
    }

    override suspend fun shareFileWithTemporaryUser(
        request: ShareFileToTemporaryUserRequest,
        folderFingerprint: String
    ) = RestRequestHandler.sendRestRequest {
        api.shareFileToTemporaryUser(request, folderFingerprint)
    }

    override suspend fun getTermsAcceptance() =
        RestRequestHandler.sendRestRequest {
            // Kotlin's String.toBoolean() is true only for "true" ignoring case; any other stored
            // value, including an empty one, reads as not accepted.
            api.getTermsAcceptance().value.toBoolean()
        }

    override suspend fun getShareSettings(
        userId: String,
        lockerId: String,
        folderFingerprint: String
    ) = RestRequestHandler.sendRestRequest {
        api.fetchShareSettings(
            userId,
            lockerId,
            folderFingerprint
        ).toDomain()
    }

    override suspend fun deleteLink(request: DeleteLinkRequest, folderFingerprint: String) {
        RestRequestHandler.sendRestRequest {
            api.deleteShareLink(request, folderFingerprint)
        }
    }
}
