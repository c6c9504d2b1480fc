package share.datasource

import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleRequest
import coroutines.CoroutineRunner as SafeApiCall
import share.remote.ShareApi

internal class RolesRemoteDataSourceImpl(
    private val api: ShareApi
) : RolesRemoteDataSource {

    override suspend fun setReceiverRole(
        shareId: String,
        receiverId: String,
        request: ChangeReceiverRoleRequest
    ) {
        SafeApiCall.call {
            // ShareApi takes the request before receiverId, so the arguments are reordered from
            // this method's signature; the response is discarded.
            api.changeReceiverRole(
                shareId,
                request,
                receiverId
            )
        }
    }
}
