package app.sync

/**
 * The adapters given here are the ones the mapper and binder read at every call.
 */
public class AppDatabase(
    driver: a3.d_2,
    public val organizationInviteEntityAdapter: OrganizationInviteEntity.OrganizationInviteEntityAdapter,
    public val organizationEntityAdapter: OrganizationEntity.OrganizationColumnAdapters
) : W2.h_2(driver)
