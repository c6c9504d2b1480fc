package share.datasource

import com.quarolia.feature_share.data.remote.request.user.ChangeReceiverRoleRequest

/**
 * Remote source for changing a receiver's role within a share.
 */
interface RolesRemoteDataSource {

    suspend fun setReceiverRole(shareId: String, receiverId: String, request: ChangeReceiverRoleRequest)
}
