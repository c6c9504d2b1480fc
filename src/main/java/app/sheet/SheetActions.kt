/*
 * Read-only contract exposing one property per query group from app.sync, so a single implementer
 * can hand callers all of them. It also extends g_2.
 */
package app.sheet

import W2.g_2
import app.sync.AppDatabase
import app.sync.CacheQueries
import app.sync.CurrentUserQueries
import app.sync.FolderQueries
import app.sync.IconPreviewQueries
import app.sync.IdentityKeyQueries
import app.sync.IdentityQueries
import app.sync.ItemQueries
import app.sync.MetadataInfoQueries
import app.sync.NotificationQueries
import app.sync.OrganizationKeyItemQueries
import app.sync.OrganizationKeyQueries
import app.sync.OrganizationQueries
import app.sync.OrganizationUserQueries
import app.sync.RootQueries
import app.sync.SyncDataQueries2
import app.sync.ThumbnailUploadDataQueries

/**
 * Groups every query object under one interface.
 */
interface SheetActions : g_2 {
    val cacheQueries: CacheQueries
    val currentUserQueries: CurrentUserQueries
    val folderQueries: FolderQueries
    val iconPreviewQueries: IconPreviewQueries
    val identityQueries: IdentityQueries
    val identityKeyQueries: IdentityKeyQueries
    val itemQueries: ItemQueries
    val metadataInfoQueries: MetadataInfoQueries
    val notificationQueries: NotificationQueries
    val organizationQueries: OrganizationQueries
    /**
     * Unlike its neighbours, this property is typed as AppDatabase itself rather than a dedicated
     * queries class.
     */
    val organizationInviteQueries: AppDatabase
    val organizationKeyQueries: OrganizationKeyQueries
    val organizationKeyItemQueries: OrganizationKeyItemQueries
    val organizationUserQueries: OrganizationUserQueries
    val rootQueries: RootQueries
    val syncDataQueries: SyncDataQueries2
    val thumbnailUploadDataQueries: ThumbnailUploadDataQueries
}
