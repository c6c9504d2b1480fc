package com.quarolia.feature_share.data.remote.request

/**
 * Query for pending shares: a null sharer asks for every sharer.
 */
data class PendingShareRequest(
    val sharerUserId: Int?,
    val withKeys: Boolean,
)
