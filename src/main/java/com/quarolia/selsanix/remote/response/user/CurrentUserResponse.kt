/*
 * Holds the kotlinx.serialization shapes of the signed-in user's account data, each field bound to
 * its JSON name by @SerialName. CurrentUserResponse nests a list of invites, an optional
 * organization key and an optional organization membership, and invites and memberships each embed
 * a full OrganizationResponse. Defaults let decoding succeed when a field is absent:
 * CurrentUserResponse falls back to empty strings, -1, false or null. The organization types give
 * defaults to only a few fields, so their other fields must be present or decoding fails.
 */
package com.quarolia.selsanix.remote.response.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user; [salt] is URL-safe Base64, the organization parts are absent for a personal
 * account.
 */
@Serializable
data class CurrentUserResponse(
    @SerialName("cloud_uri") val cloudUri: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("email") val email: String = "",
    @SerialName("id") val id: Int = -1,
    @SerialName("salt") val salt: String = "",
    @SerialName("updated_at") val updatedAt: String = "",
    @SerialName("uuid") val uuid: String = "",
    @SerialName("verified") val verified: Boolean = false,
    @SerialName("organization_invites") val organizationInvites: List<OrganizationInviteResponse> = emptyList(),
    @SerialName("organization_key") val organizationKey: OrganizationKeyResponse? = null,
    @SerialName("organization_user") val organizationUser: OrganizationUserResponse? = null,
    @SerialName("test_group") val testGroup: Int = -1
)

/**
 * One service (subscription) of the user.
 */
@Serializable
data class CurrentUserServicesResponse(
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("active") val active: Boolean = false,
    @SerialName("subscription_type") val subscriptionType: String? = null
)

/**
 * An organization as embedded in invites and memberships. Only expiration_date may be absent or
 * null; every other field is required for decoding.
 */
@Serializable
data class OrganizationResponse(
    @SerialName("created_at") val createdAt: String,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("free") val free: Boolean,
    @SerialName("id") val id: Int,
    @SerialName("purchased_seats") val purchasedSeats: Int,
    @SerialName("title") val title: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("uuid") val uuid: String,
    @SerialName("quota_id") val quotaId: Int
)

/**
 * An invitation to join an organization. Status and type stay plain strings as sent, and the
 * nested organization is decoded in full.
 */
@Serializable
data class OrganizationInviteResponse(
    @SerialName("organization") val organization: OrganizationResponse,
    @SerialName("status") val status: String,
    @SerialName("type") val type: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("creator_id") val creatorId: Int,
    @SerialName("email") val email: String,
    @SerialName("id") val id: Int,
    @SerialName("organization_id") val organizationId: Int,
    @SerialName("updated_at") val updatedAt: String
)

/**
 * The user's membership in an organization. Role arrives as a string and is resolved only when
 * this is converted to the domain model; last_activity_at and status_changed_at may be absent.
 */
@Serializable
data class OrganizationUserResponse(
    @SerialName("created_at") val createdAt: String,
    @SerialName("email") val email: String,
    @SerialName("id") val id: Int,
    @SerialName("last_activity_at") val lastActivityAt: String? = null,
    @SerialName("organization") val organization: OrganizationResponse,
    @SerialName("organization_id") val organizationId: Int,
    @SerialName("role") val role: String,
    @SerialName("status") val status: String,
    @SerialName("status_changed_at") val statusChangedAt: String? = null,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("user_id") val userId: Int,
    @SerialName("user_uuid") val userUuid: String
)

/**
 * The organization's item keys; binary fields are Base64 strings.
 */
@Serializable
data class OrganizationKeyResponse(
    @SerialName("encrypted_item_private_key") val encryptedItemPrivateKey: String,
    @SerialName("encrypted_secret_private_key") val encryptedSecretPrivateKey: String,
    @SerialName("item_public_key") val itemPublicKey: String,
    @SerialName("item_secret_signature") val itemSecretSignature: String,
    @SerialName("item_signature") val itemSignature: String,
    @SerialName("items") val items: List<OrganizationKeyItemResponse> = emptyList(),
    @SerialName("organization_uuid") val organizationUuid: String,
    @SerialName("secret_public_key") val secretPublicKey: String,
    @SerialName("secret_signature") val secretSignature: String,
    @SerialName("uuid") val uuid: String
)
