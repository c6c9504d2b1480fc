package groups.remote

import group.key.response.GroupItemResponse

/**
 * Fetches the group item as the given identity sees it; with metadata its keys' secrets are included.
 */
internal suspend fun GroupRemoteDataSource.getGroupItem(
    id: String,
    identityId: String,
    metadata: Boolean,
): GroupItemResponse = groupsApi.getIdentityItem(id, identityId, metadata)
