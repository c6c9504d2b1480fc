package groups.remote

import sync.SyncItem

/**
 * Unshares one member request from the group identified by groupId.
 */
internal suspend fun GroupRemoteDataSource.leaveGroup(
    groupId: String,
    group: SyncItem,
) {
    groupsApi.unshareIdentityItems(listOf(group), groupId)
}
