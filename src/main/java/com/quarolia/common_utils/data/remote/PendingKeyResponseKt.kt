/*
 * Converts a decoded PendingKeyResponse into the domain PendingKey, field for field.
 */
@file:JvmName("PendingKeyResponseKt")

package com.quarolia.common_utils.data.remote

import com.quarolia.domain.model.share.PendingKey

fun PendingKeyResponse.toDomain(): PendingKey {
    // A null publicKey becomes an empty string; rootFolder converts only when present, otherwise
    // it stays null.
    return PendingKey(
        userId = userId,
        email = email,
        identityId = identityId,
        identityKeyId = identityKeyId,
        publicKey = publicKey ?: "",
        dekInfo = dekInfo,
        version = version,
        rootFolder = rootFolder?.toDomain()
    )
}
