package app.sheet

import W2.g_2
import app.sync.AppDatabase
import app.sync.CacheQueries
import app.sync.CurrentUserQueries
import app.sync.FolderQueries
import app.sync.IconPreviewQueries
import app.sync.ItemQueries
import app.sync.MetadataInfoQueries
import app.sync.NotificationQueries
import app.sync.OrganizationQueries
import app.sync.OrganizationUserQueries
import app.sync.SyncDataQueries
import app.sync.SyncDataQueries2
import app.sync.SyncDatabaseQueries
import app.sync.SyncQueries
import app.sync.SyncQueries2
import app.sync.ThumbnailUploadDataQueries
import app.sync.ThumbnailUploadQueries

/**
 * Groups every query object under one interface; the property names do not match the query types
 * they return.
 */
interface SheetActions : g_2 {
    val header: SyncDatabaseQueries
    val footer: MetadataInfoQueries
    val body: CurrentUserQueries
    val toolbar: ThumbnailUploadQueries
    val actions: OrganizationQueries
    val hint: ItemQueries
    val badge: OrganizationUserQueries
    val divider: SyncQueries2
    val icon: NotificationQueries
    val label: AppDatabase
    val subtitle: FolderQueries
    val trailer: SyncQueries
    val border: CacheQueries
    val padding: IconPreviewQueries
    val ripple: SyncDataQueries2
    val overlay: SyncDataQueries
    val spacer: ThumbnailUploadDataQueries
}
