package groups.remote

import request.RemoveGroupMemberRequest

/**
 * Unshares one member request from the group identified by groupId.
 */
internal suspend fun GroupRemoteDataSource.leaveGroup(
    groupId: String,
    group: RemoveGroupMemberRequest,
) {
    groupsApi.unshareIdentityItems(listOf(group), groupId)
}
