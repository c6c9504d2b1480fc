/*
 * Maps the decoded trusted-key response onto the domain TrustedKey, copying every string field
 * unchanged.
 */
package com.quarolia.common_utils.data.remote

import com.quarolia.domain.model.share.TrustedKey

/**
 * A null root folder stays null instead of being converted.
 */
fun TrustedKeyResponse.toDomain() = TrustedKey(
    dekInfo = dekInfo,
    email = email,
    identityId = identityId,
    identityKeyId = identityKeyId,
    publicKey = publicKey,
    rootFolder = rootFolder?.toDomain(),
    userUuid = userUuid,
    version = version
)
