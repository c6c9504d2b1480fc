/*
 * Converts a decoded PendingShareResponse into the domain PendingShare, replacing nulls with empty
 * strings, an empty list or zero.
 */
@file:JvmName("PendingShareResponseKt")

package com.quarolia.common_utils.data.remote

import com.quarolia.domain.model.share.PendingShare

fun PendingShareResponse.toDomain() = PendingShare(
    acls = acls,
    deletedAt = deletedAt.orEmpty(),
    email = email,
    dekInfo = dekInfo.orEmpty(),
    identityKeyId = identityKeyId.orEmpty(),
    signature = signature.orEmpty(),
    version = version.orEmpty(),
    itemId = itemId.orEmpty(),
    keys = keys?.map { it.toDomain() } ?: emptyList(),
    receiverUserId = receiverUserId ?: 0,
    sharerUserId = sharerUserId ?: 0,
    type = type.orEmpty()
)
