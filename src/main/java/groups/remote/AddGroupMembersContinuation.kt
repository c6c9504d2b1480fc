package groups.remote

import request.AddGroupMembersRequest

/**
 * Sends a single request wrapped in a one-element list.
 */
internal suspend fun GroupRemoteDataSource.addGroupMembers(
    request: AddGroupMembersRequest,
) {
    groupsApi.shareIdentityItems(listOf(request))
}
