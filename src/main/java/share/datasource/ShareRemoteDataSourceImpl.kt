package share.datasource

import com.quarolia.feature_share.data.remote.request.InviteRequest
import com.quarolia.feature_share.data.remote.request.create.CreateShareRequest
import com.quarolia.feature_share.data.remote.request.delete.DeleteLinkRequest
import com.quarolia.feature_share.data.remote.request.link.RequestFilesToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareFileToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareLinkTermsAcceptanceRequest
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import network.SafeApiCall
import share.remote.ShareApi

class ShareRemoteDataSourceImpl(
    private val api: ShareApi
) : ShareRemoteDataSource {

    override suspend fun deleteShare(
        shareIds: ArrayList<String>,
        shareId: String
    ) {
        // Both ids are passed through unchanged in the same order.
        SafeApiCall.call {
            api.deleteShares(
                shareIds, shareId
            )
        }
    }

    override suspend fun createTemporaryUser(
        request: ShareFileToTemporaryUserRequest,
        shareId: String
    ): Any = SafeApiCall.call {
        // Returns whatever SafeApiCall yields for the file link request.
        api.shareFileWithTemporaryUser(
            request,
            shareId
        )
    }

    override suspend fun createTermsAcceptance() {
        // Records agreement to the share copy terms with a fixed key and the string value "true",
        // not a boolean.
        SafeApiCall.call {
            api.saveTermsAcceptance(
                ShareLinkTermsAcceptanceRequest(
                    "agree_share_copy_terms_of_service_b2c",
                    "true"
                )
            )
        }
    }

    override suspend fun createTemporaryRequestFilesShare(
        request: RequestFilesToTemporaryUserRequest,
        shareId: String
    ): Any =
        SafeApiCall.call {
            api.requestFilesFromTemporaryUser(
                request,
                shareId
            )
        }

    override suspend fun createShare(shareRequests: List<CreateShareRequest>) {
        // The response body is ignored; only SafeApiCall's failure handling applies.
        SafeApiCall.call {
            api.createShares(shareRequests)
        }
    }

    override suspend fun acceptShareInvite(request: InviteRequest, inviteId: String) {
        SafeApiCall.call {
            // Accept and decline use the same request type and differ only in the endpoint called.
            api.acceptShareInvites(request, inviteId)
        }
    }

    override suspend fun declineShareInvite(request: InviteRequest, inviteId: String) {
        SafeApiCall.call {
            api.rejectShareInvites(request, inviteId)
        }
    }

    override suspend fun createTemporaryUser(
        request: SelreMexToTemporaryUserRequest,
        shareId: String
    ): Any {
        return SafeApiCall.call {
            api.selreMexWithTemporaryUser(
                request,
                shareId
            )
        }
    }

    override suspend fun deleteTemporaryUser(
        request: DeleteLinkRequest,
        shareId: String
    ): Any {
        return SafeApiCall.call {
            // Removes the temporary link described by the request from the given share.
            api.deleteTemporaryLink(
                request,
                shareId
            )
        }
    }
}
