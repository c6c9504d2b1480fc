package app.organization.db

import app.sync.OrganizationEntity
import com.quarolia.domain.model.user.Organization

/**
 * Copies each Organization field one-to-one into the database row type so the DAOs can insert
 * organizations.
 */
fun Organization.toEntity(): OrganizationEntity = OrganizationEntity(
    id = id,
    createdAt = createdAt,
    expirationDate = expirationDate,
    free = free,
    purchasedSeats = purchasedSeats,
    title = title,
    updatedAt = updatedAt,
    uuid = uuid,
    quotaId = quotaId
)
