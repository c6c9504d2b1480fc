/*
 * Maps the serialized key item response into the domain key item model.
 */
@file:JvmName("OrganizationKeyItemResponseKt")

package com.quarolia.selsanix.remote.response.user

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.user.OrganizationKeyItem

/**
 * Only the two key fields go through base64.decode; the other three fields are copied unchanged.
 */
fun OrganizationKeyItemResponse.toDomain(base64: CBase64): OrganizationKeyItem = OrganizationKeyItem(
    itemId = itemId,
    itemType = itemType,
    publicKey = base64.decode(publicKey),
    secretPublicKey = base64.decode(secretPublicKey),
    type = type
)
