/*
 * Maps a stored invite to the domain invite; the function's signature fits the typealias, so it
 * can be passed wherever that mapper type is asked for.
 */
package app.organization.db

import app.sync.OrganizationInviteEntity
import com.quarolia.domain.model.user.Organization
import com.quarolia.domain.model.user.OrganizationInvite

/** Turns a stored invite and the organization it belongs to into the domain invite. */
typealias OrganizationInviteEntityToDomain = (OrganizationInviteEntity, Organization) -> OrganizationInvite

/**
 * The entity carries only organizationId, so the caller must pass the matching Organization;
 * nothing here checks that the two ids agree.
 */
fun organizationInviteEntityToDomain(invite: OrganizationInviteEntity, organization: Organization): OrganizationInvite =
    OrganizationInvite(
        organization = organization,
        status = invite.status,
        type = invite.type,
        createdAt = invite.createdAt,
        creatorId = invite.creatorId,
        email = invite.email,
        id = invite.id,
        organizationId = invite.organizationId,
        updatedAt = invite.updatedAt
    )
