package app.organization.db

/**
 * Selects the domain mapping for getOrganizationUser rows; app.sync.OrganizationUserMapper reads
 * the joined user and organization columns.
 */
class OrganizationUserMapper {
    companion object {
        val instance = OrganizationUserMapper()
    }
}
