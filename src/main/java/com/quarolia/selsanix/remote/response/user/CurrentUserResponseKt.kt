/*
 * Turns the organization response types into domain models, passing fields by position in the
 * order of each domain constructor. Nested organizations go through the same OrganizationResponse
 * mapper.
 */
package com.quarolia.selsanix.remote.response.user

import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationInvite
import com.quarolia.domain.model.user.OrganizationKey
import com.quarolia.domain.model.user.OrganizationUser
import com.quarolia.domain.model.user.Role

fun OrganizationResponse.toDomain(): Organization =
    Organization(createdAt, expirationDate, free, id, purchasedSeats, title, updatedAt, uuid, quotaId)

fun OrganizationInviteResponse.toDomain(): OrganizationInvite =
    OrganizationInvite(organization.toDomain(), status, type, createdAt, creatorId, email, id, organizationId, updatedAt)

/**
 * Role.getType resolves the role string here; every other field is copied unchanged.
 */
fun OrganizationUserResponse.toDomain(): OrganizationUser = OrganizationUser(
    createdAt, email, id, lastActivityAt, organization.toDomain(), organizationId, Role.getType(role), status,
    statusChangedAt, updatedAt, userId, userUuid
)

/**
 * Each key and signature string is Base64-decoded to bytes with the given CBase64, and each item
 * is converted with the same decoder. The two UUIDs stay strings.
 */
fun OrganizationKeyResponse.toDomain(base64: CBase64): OrganizationKey = OrganizationKey(
    encryptedItemPrivateKey = base64.decode(encryptedItemPrivateKey),
    encryptedSecretPrivateKey = base64.decode(encryptedSecretPrivateKey),
    itemPublicKey = base64.decode(itemPublicKey),
    itemSecretSignature = base64.decode(itemSecretSignature),
    itemSignature = base64.decode(itemSignature),
    items = items.map { it.toDomain(base64) },
    organizationUuid = organizationUuid,
    secretPublicKey = base64.decode(secretPublicKey),
    secretSignature = base64.decode(secretSignature),
    uuid = uuid
)
