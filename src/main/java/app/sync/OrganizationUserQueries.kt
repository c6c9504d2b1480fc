package app.sync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Holds the adapters for both tables because the mapper decodes joined organization columns.
 */
class OrganizationUserQueries(
    driver: SqlDriver,
    val organizationUserEntityAdapter: OrganizationUserEntity.Adapter,
    val organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters
) : TransacterImpl(driver)
